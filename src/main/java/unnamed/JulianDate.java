/*
 * Pairs a ZonedDateTime with its modified Julian day, which is taken from the instant, so the zone
 * and offset never change the value.
 */
package unnamed;

import java.time.ZonedDateTime;
import java.util.Objects;

/**
 * Represents a moment in time by its modified julian day.
 */
public final class JulianDate {

  public final ZonedDateTime time;
  public final double julianDay;

  public JulianDate(final ZonedDateTime time) {
    this.time = Objects.requireNonNull(time, "time");
    // Example: 43,200,000 ms after the epoch is 0.5 day, which gives 40587.5.
    julianDay = time.toInstant().toEpochMilli() / (24.0 * 60 * 60 * 1000) + 40587.0;
  }

  public final JulianDate plusHours(double hours) {
    long seconds = Math.round(hours * 60 * 60);
    // Rounded to whole seconds, so 1.5 hours adds 5400 s.
    return new JulianDate(time.plusSeconds(seconds));
  }

  @Override
  public final String toString() {
    return String.format("%dd %02dh %02dm %02ds", (long) julianDay, (long) (julianDay * 24 % 24), (long) (julianDay * 24 * 60 % 60), (long) (julianDay * 24 * 60 * 60 % 60));
  }

}
