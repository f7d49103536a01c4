/*
 * Popup contract: exposes its ListView, reports showing, hides animated or dismisses.
 */
package unnamed;

public interface PopupHost
{

    android.widget.ListView getState();

    boolean isShowing();

    void hideAnimated();

    void dismiss();

}
