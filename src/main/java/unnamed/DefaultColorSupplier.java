package unnamed;

import com.ixveza.widget.visualizer.BaseVisualizer;

import java.util.function.Supplier;

/**
 * Supplies a visualizer's default colours when its layout gives none: kind 1 the dark ones, any
 * other kind the light ones.
 */
public final class DefaultColorSupplier implements Supplier<String[]> {
    public final BaseVisualizer view;
    public final byte kind;

    public DefaultColorSupplier(BaseVisualizer view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public String[] get() {
        return kind == 1 ? view.getDefaultDarkColors() : view.getDefaultLightColors();
    }
}
