package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sun's angle that the sunrise/sunset theme switch searches for its zero crossings. */
@RunWith(RobolectricTestRunner.class)
public class SunPositionTest {

    private static SunPosition greenwich() {
        SunPosition position = new SunPosition();
        position.radians = TwilightType.VISUAL.radians;
        position.elevation = TwilightType.VISUAL.elevation;
        position.latitude = 51.48;
        position.longitude = 0.0;
        return position;
    }

    @Test
    public void midsummerNoonIsHighAndMidnightBelowTheHorizon() {
        ZonedDateTime midnight = ZonedDateTime.of(2024, 6, 21, 0, 0, 0, 0, ZoneId.of("UTC"));
        SunPosition position = greenwich();
        // Noon altitude 90 - 51.48 + 23.44 = 61.96 degrees, plus the 0.833 degree visual correction.
        double noon = Math.toDegrees(position.computeAngle(new JulianDate(midnight).plusHours(12.0)));
        assertEquals(62.8, noon, 0.5);
        // At midnight the sun is about 15 degrees below the horizon.
        assertEquals(-14.3, Math.toDegrees(position.computeAngle(new JulianDate(midnight))), 0.5);
    }
}
