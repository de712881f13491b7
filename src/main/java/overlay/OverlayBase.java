package overlay;

/**
 * The listener slot of the control-centre panel.
 */
public interface OverlayBase {
}
