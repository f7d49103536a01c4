/*
 * Holds zero-based integer index constants for three modules, numbered 0 to 2.
 */
package com.valdetra.ipc.data;

public class FinalAir {
	// ac module
	public static final int MODULE_1 = 0;
	public static final int MODULE_2 = 1;
	public static final int MODULE_3 = 2;
}
