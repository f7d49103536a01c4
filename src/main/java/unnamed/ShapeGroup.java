/*
 * Holds a named list of shapes and a closed flag and plugs them into Lottie's content pipeline:
 * createContent wraps this group, the draw context, options and bounds in a ShapeDrawable2, and
 * toString prints the name and shapes but leaves out isClosed.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import com.airbnb.lottie.animation.content.ShapeContent;

public final class ShapeGroup implements ShapeProvider {

    public final List shapes;
    public final String name;
    public final boolean isClosed;

    public ShapeGroup(String name, List shapes, boolean isClosed) {
        this.name = name;
        this.shapes = shapes;
        this.isClosed = isClosed;
    }
    @Override
    public final ShapeContent createContent(DrawContext drawContext, Bounds bounds, Options animOptions) {
        return new ShapeDrawable2(drawContext, animOptions, this, bounds);
    }

    @Override
    public final String toString() {
        return "ShapeGroup{" +
                "name='" + name + '\'' +
                " Shapes: " + Arrays.toString(shapes.toArray()) +
                '}';
    }
}
