/*
 * Immutable settings for a stroked shape layer: name, start and end edge dimensions, a segment
 * list, two factories, width, height, scale and a filled flag. createContent turns them into a
 * StrokeContent bound to the given layer.
 */
package unnamed;

import java.util.ArrayList;

public final class ShapeConfig implements Layouter {
    public final String name;
    public final AnimatableDimension startEdge;
    public final ArrayList segments;
    public final ViewHolderFactory startFactory;
    public final ViewHolderFactory endFactory;
    public final AnimatableDimension endEdge;
    public final int width;
    public final int height;
    public final float scale;
    public final boolean filled;

    public ShapeConfig(String name, AnimatableDimension startEdge, ArrayList segments, ViewHolderFactory startFactory, ViewHolderFactory endFactory, AnimatableDimension endEdge, int width, int height, float scale, boolean filled) {
        this.name = name;
        this.startEdge = startEdge;
        // The list is stored as given, so later changes to it by the caller show through this
        // config.
        this.segments = segments;
        this.startFactory = startFactory;
        this.endFactory = endFactory;
        this.endEdge = endEdge;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.filled = filled;
    }

    @Override // unnamed.Layouter
    public final ListUpdater createContent(LottieComposition lottieComposition, LottieComposition2 layerModel, BaseLayer baseLayer) {
        // The layer model argument is not used; only the composition, the layer and this config
        // are passed on.
        return new StrokeContent(lottieComposition, baseLayer, this);
    }
}
