/*
 * Declares no methods or fields, so it offers no helpers.
 */
package com.minerix.tire.dispark.utils;

public class TireUtil {
}
