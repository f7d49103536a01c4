/*
 * Access levels for a resource, parsed from a stored name, with FREE as the fallback.
 */
package com.ixveza.utils.enums;

/**
 * 资源可访问等级。
 */
public enum ResAccessLevel {
    FREE,
    VIP,
    PAID;

    /**
     * The match is exact and case-sensitive, so "vip" gives FREE. Null is checked first because
     * valueOf throws NullPointerException, which the catch does not handle.
     */
    public static ResAccessLevel fromStorageValue(String value) {
        if (value == null) return FREE;
        try {
            return ResAccessLevel.valueOf(value);
        } catch (IllegalArgumentException e) {
            return FREE;
        }
    }
}
