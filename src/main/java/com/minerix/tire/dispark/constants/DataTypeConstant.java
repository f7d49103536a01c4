/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.minerix.tire.dispark.constants;

public class DataTypeConstant {
}
