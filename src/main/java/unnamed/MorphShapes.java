/*
 * Gives each instance a ShapeState plus its own Path and Matrix. It also shares two static tables:
 * the seven preset shapes, and the pairs each shape forms with the next.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class MorphShapes {
    public final ShapeState shapeState;
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    public final static ShapeRegion[] SHAPES;
    public final static ShapePair[] MORPH_PAIRS;

    static {
        // Every preset is fitted to the same 2×2 box centred on the origin, so shapes in a pair
        // share one coordinate space.
        SHAPES = new ShapeRegion[]{ShapePresets.fitToBounds(ShapePresets.FIRST, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapePresets.fitToBounds(ShapePresets.SECOND, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapePresets.fitToBounds(ShapePresets.THIRD, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapePresets.fitToBounds(ShapePresets.FOURTH, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapePresets.fitToBounds(ShapePresets.FIFTH, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapePresets.fitToBounds(ShapePresets.SIXTH, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)), ShapePresets.fitToBounds(ShapePresets.SEVENTH, new RectF(-1.0f, -1.0f, 1.0f, 1.0f))};
        MORPH_PAIRS = new ShapePair[SHAPES.length];
        // each shape is paired with the next one, the last wrapping around to the first
        for (int i = 0; i < SHAPES.length; i++) {
            // With seven shapes, pair 6 is (SHAPES[6], SHAPES[0]).
            MORPH_PAIRS[i] = new ShapePair(SHAPES[i], SHAPES[(i + 1) % SHAPES.length]);
        }
    }

    public MorphShapes(ShapeState shapeState) {
        this.shapeState = shapeState;
    }
}
