package unnamed;

/**
 * Observer and twilight setting of the sunrise/sunset search: latitude and longitude in degrees
 * (null until set), the twilight angle in radians and, for the visual twilights, the sign of the
 * horizon correction (upper or lower limb with refraction).
 */
public final class SunPosition extends DateTimeHolder {
    /** Refraction at the horizon plus the sun's apparent radius, in radians (0.833°). */
    private static final double HORIZON_CORRECTION = Math.toRadians(0.833);

    public Double latitude;
    public Double longitude;
    public double radians;
    public Double elevation;

    /**
     * The sun's altitude at the given instant above the twilight angle, in radians: it is zero at
     * sunrise and sunset, positive by day. A low-precision solar position (good to about a
     * minute of time) is enough for switching the day/night theme.
     */
    public double computeAngle(JulianDate date) {
        // date.julianDay is a modified julian day; n counts days from J2000.0.
        double n = date.julianDay - 51544.5;
        double meanLongitude = Math.toRadians(280.460 + 0.9856474 * n);
        double meanAnomaly = Math.toRadians(357.528 + 0.9856003 * n);
        double eclipticLongitude = meanLongitude + Math.toRadians(1.915) * Math.sin(meanAnomaly)
                + Math.toRadians(0.020) * Math.sin(2 * meanAnomaly);
        double obliquity = Math.toRadians(23.439 - 0.0000004 * n);
        double rightAscension = Math.atan2(Math.cos(obliquity) * Math.sin(eclipticLongitude), Math.cos(eclipticLongitude));
        double declination = Math.asin(Math.sin(obliquity) * Math.sin(eclipticLongitude));
        double siderealTime = Math.toRadians(280.46061837 + 360.98564736629 * n) + Math.toRadians(longitude);
        double hourAngle = siderealTime - rightAscension;
        double lat = Math.toRadians(latitude);
        double altitude = Math.asin(Math.sin(lat) * Math.sin(declination)
                + Math.cos(lat) * Math.cos(declination) * Math.cos(hourAngle));
        double correction = elevation == null ? 0.0 : elevation * HORIZON_CORRECTION;
        return altitude + correction - radians;
    }
}
