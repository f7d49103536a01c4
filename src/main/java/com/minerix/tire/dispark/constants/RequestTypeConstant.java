/*
 * Final class with no members, so it cannot be subclassed and holds nothing.
 */
package com.minerix.tire.dispark.constants;

public final class RequestTypeConstant {
}
