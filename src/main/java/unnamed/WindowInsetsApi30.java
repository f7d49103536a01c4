/*
 * Answers visibility and inset queries for a compat type mask by mapping the mask with
 * TypeMapper.toPlatformType and asking the platform WindowInsets held in the base class. Insets
 * results are wrapped with InsetValues.fromPlatform.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApi30 extends WindowInsetsBase {
    public static final WindowInsetsCompat CONSUMED_INSETS;

    static {
        // Built once at class load and shared by every instance.
        WindowInsetsCompat compat = WindowInsetsCompat.I(null, w23.T());
        CONSUMED_INSETS = compat;
    }

    public WindowInsetsApi30(
            final WindowInsetsCompat windowInsets,
            final WindowInsets platformInsets
    ) {
        super(windowInsets, platformInsets);
    }

    @Override
    public boolean isVisible(final int typeMask) {
        // The platform WindowInsets.isVisible and getInsetsIgnoringVisibility methods exist only
        // from API level 30.
        return this.platformInsets.isVisible(TypeMapper.toPlatformType(typeMask));
    }

    @Override
    public InsetValues getInsetsIgnoringVisibility(final int typeMask) {
        return InsetValues.fromPlatform(
                this.platformInsets.getInsetsIgnoringVisibility(TypeMapper.toPlatformType(typeMask))
        );
    }

    @Override
    public InsetValues getInsets(final int typeMask) {
        return InsetValues.fromPlatform(
                this.platformInsets.getInsets(TypeMapper.toPlatformType(typeMask))
        );
    }
}
