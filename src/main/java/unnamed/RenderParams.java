/*
 * Mutable render values: alpha starts at 1.0, and every other field starts at zero or false.
 */
package unnamed;

public final class RenderParams {
    public float top;
    public float left;
    public float bottom;
    public float right;
    public float alpha = 1.0f;
    public int steps;
    public boolean enabled;
    public int index;
}
