/*
 * Abstract base marking its subclasses as Android Spannable text, with no members of its own.
 */
package unnamed;

import android.text.Spannable;

public abstract class AbstractSpannableText implements Spannable {}
