/*
 * Twilight kinds, each with a sun angle in degrees stored as radians and an optional elevation;
 * only the two VISUAL types set an elevation.
 */
package unnamed;

public enum TwilightType {
  VISUAL(0, 1.0),
  VISUAL_LOWER(0, -1.0),
  HORIZON(0, null),
  CIVIL(-6, null),
  NAUTICAL(-12, null),
  ASTRONOMICAL(-18, null),
  GOLDEN_HOUR(6, null),
  BLUE_HOUR(-4, null),
  NIGHT_HOUR(-8, null);

  public final Double elevation;
  public final double radians;

  TwilightType(double degrees, Double elevation) {
    this.radians = Math.toRadians(degrees);
    this.elevation = elevation;
  }
}
