/*
 * Three plain constants, MAP, HOME and WORK, with no fields or behavior.
 */
package com.ixveza.utils.enums;

public enum MapOpenType {
    MAP,HOME,WORK
}
