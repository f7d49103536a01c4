package unnamed;

import android.view.View;

// Thin compatibility shim. All methods delegate to View accessibility APIs.
// The abstract class prevents instantiation.
public abstract class AccessibilityCompat {

  /** @see View#isScreenReaderFocusable() */
  public static boolean isScreenReaderFocusable(View view) {
    // These View accessibility methods exist only from API 28. There is no fallback here, so
    // callers must check the SDK level.
    return view.isScreenReaderFocusable();
  }

  /** @see View#getAccessibilityPaneTitle() */
  public static CharSequence getPaneTitle(View view) {
    return view.getAccessibilityPaneTitle();
  }

  /** @see View#setAccessibilityHeading(boolean) */
  public static void setHeading(View view, boolean isHeading) {
    view.setAccessibilityHeading(isHeading);
  }

  /** @see View#setAccessibilityPaneTitle(CharSequence) */
  public static void setPaneTitle(View view, CharSequence paneTitle) {
    view.setAccessibilityPaneTitle(paneTitle);
  }

  /** @see View#isAccessibilityHeading() */
  public static boolean isHeading(View view) {
    return view.isAccessibilityHeading();
  }

  /** @see View#setScreenReaderFocusable(boolean) */
  public static void setScreenReaderFocusable(View view, boolean isFocusable) {
    view.setScreenReaderFocusable(isFocusable);
  }
}
