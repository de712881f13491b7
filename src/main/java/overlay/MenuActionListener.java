/*
 * The button hands each gesture's action id to an implementer of this.
 */
package overlay;

/**
 * Runs the action bound to a gesture of the floating button.
 */
public interface MenuActionListener {
    void runAction(int actionId);
}
