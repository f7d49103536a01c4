/*
 * Looks up a named attribute or uniform in a GLES20 program and keeps its location. The other
 * constructors and setBoundsFrom reuse the same two int fields for other pairs: a view's left and
 * top, or a larger and smaller value.
 */
package unnamed;

import android.opengl.GLES20;
import android.view.View;

public class ShaderVariable {
    public int location;
    public int type;

    public ShaderVariable(int program, int kind, String name) {
        // A Gravity2.toTypeCode result of 0 selects an attribute lookup and 1 a uniform lookup;
        // any other code throws JsonSyntaxException before GL is called.
        int value = Gravity2.toTypeCode(kind);
        if (value != 0) {
            if (value != 1) {
                throw new JsonSyntaxException();
            }

            value = GLES20.glGetUniformLocation(program, name);
        } else {
            value = GLES20.glGetAttribLocation(program, name);
        }

        this.location = value;
        float[] identityMatrix = GlUtil.IDENTITY_MATRIX;
        // GL returns a negative location when the name is not found in the program, so the name is
        // reported through ErrorReporter before the NullPointerException is thrown.
        if (value >= 0) {
            this.type = value;
        } else {
            ErrorReporter.report(Gravity2.buildMessage("Unable to locate ", name, " in program"));
            throw new NullPointerException();
        }
    }

    public int getComponentCount() {
        switch (this.type) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }

    public void setBoundsFrom(ViewHolder holder) {
        View view = holder.itemView;
        // Only left and top are kept; right and bottom are read but not stored.
        this.location = view.getLeft();
        this.type = view.getTop();
        view.getRight();
        view.getBottom();
    }

    public ShaderVariable(int first, int second) {
        // Orders the pair, so (3, 8) and (8, 3) both give location 8 and type 3.
        this.location = Math.max(first, second);
        this.type = Math.min(first, second);
    }

    public ShaderVariable(int location, int type, boolean flag) {
        this.location = location;
        this.type = type;
    }

    public ShaderVariable() {
    }

}
