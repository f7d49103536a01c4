/*
 * Wraps an AppCompatTextView for TextViewHelperBase and routes setTextSize to a static call on
 * AppCompatTextView with that view, the unit and the size.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewAutoSizeHelper extends TextViewHelperBase {

    public final AppCompatTextView textView;

    public TextViewAutoSizeHelper(AppCompatTextView textView) {
        super(textView);
        this.textView = textView;
    }

    @Override
    public final void setTextSize(int unit, float size) {
        AppCompatTextView.F(this.textView, unit, size);
    }
}
