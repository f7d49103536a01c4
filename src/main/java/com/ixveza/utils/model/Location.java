/*
 * Copies the fields of a location fix from the location object passed in into an immutable value,
 * and reads each field separately.
 */
package com.ixveza.utils.model;

import com.tencent.map.geolocation.TencentLocation;

public class Location {
    private final String address;
    private final String city;
    private final String district;
    private final double altitude;
    private final double direction;
    private final double latitude;
    private final double longitude;
    private final float speed;

    /**
     * Each getter runs in its own try, so one failing call leaves only that field at its default
     * of 0 or null while the other fields are still copied. A null argument makes every call throw
     * and gives all defaults. A final field cannot be assigned in both a try and its catch, so
     * each value is read into a local preset to its default and then assigned to the field once.
     */
    public Location(TencentLocation tencentLocation) {
        float speedValue = 0.0f;
        String addressValue = null;
        String cityValue = null;
        String districtValue = null;
        double altitudeValue = 0.0d;
        double directionValue = 0.0d;
        double latitudeValue = 0.0d;
        double longitudeValue = 0.0d;
        try {
            latitudeValue = tencentLocation.getLatitude();
        } catch (Exception e) {
        }
        this.latitude = latitudeValue;
        try {
            longitudeValue = tencentLocation.getLongitude();
        } catch (Exception e) {
        }
        this.longitude = longitudeValue;
        try {
            speedValue = tencentLocation.getSpeed();
        } catch (Exception e) {
        }
        this.speed = speedValue;
        try {
            addressValue = tencentLocation.getAddress();
        } catch (Exception e) {
        }
        this.address = addressValue;
        try {
            cityValue = tencentLocation.getCity();
        } catch (Exception e) {
        }
        this.city = cityValue;
        try {
            districtValue = tencentLocation.getDistrict();
        } catch (Exception e) {
        }
        this.district = districtValue;
        try {
            altitudeValue = tencentLocation.getAltitude();
        } catch (Exception e) {
        }
        this.altitude = altitudeValue;
        try {
            directionValue = tencentLocation.getDirection();
        } catch (Exception e) {
        }
        this.direction = directionValue;
    }

    public String getAddress() {
        return this.address;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public String getCity() {
        return this.city;
    }

    public double getDirection() {
        return this.direction;
    }

    public String getDistrict() {
        return this.district;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public float getSpeed() {
        return this.speed;
    }

    /**
     * Unset strings print as null; for example, a failed city read gives city='null'.
     */
    @Override
    public String toString() {
        return "Location{address='" + this.address + "', city='" + this.city + "', district='" + this.district + "', latitude=" + this.latitude + ", longitude=" + this.longitude + ", direction=" + this.direction + ", altitude=" + this.altitude + ", speed=" + this.speed + '}';
    }
}
