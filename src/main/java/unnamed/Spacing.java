/*
 * A plain holder of four spacing values with no logic; every field starts at zero.
 */
package unnamed;

public final class Spacing {
  public float fraction;
  public int px;
  public float ratio;
  public int minimum;
}
