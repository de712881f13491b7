/*
 * Three states that decide how a native ad slot is drawn.
 */
package ads.nativead;

public enum AdDisplayState {
  SHOW,
  HIDE,
  LOADING
}
