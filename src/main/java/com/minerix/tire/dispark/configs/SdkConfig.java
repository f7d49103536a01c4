/*
 * Returns a fixed version string; nothing in this class can change it.
 */
package com.minerix.tire.dispark.configs;

public class SdkConfig {
    public static String getSdkVersion(){
        return "1.00";
    }
}
