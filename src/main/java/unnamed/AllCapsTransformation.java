/*
 * Upper-cases the text produced by the single-line transformation, using the locale field for case
 * rules, and passes a null base result through as null.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation extends SingleLineTransformationMethod {

    public Locale locale;

    @Override
    public CharSequence getTransformation(CharSequence text, View view) {
        CharSequence base = super.getTransformation(text, view);
        if (base != null) {
            return base.toString().toUpperCase(locale);
        }
        return null;
    }
}
