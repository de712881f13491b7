/*
 * Callback that receives the action id chosen in a TypeAdapter list.
 */
package app.ui;

public interface TypeSelectListener {
    void onTypeSelected(int actionId);
}
