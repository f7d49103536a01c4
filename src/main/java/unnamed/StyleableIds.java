/*
 * Holds two public static int arrays of fixed ids, shared as constants by other code.
 */
package unnamed;

public abstract class StyleableIds {

    public static final int[] attrSetA = {2130969177, 2130969585};

    public static final int[] attrSetB = {16842931, 2130969188, 2130969189, 2130969190, 2130969239, 2130969249, 2130969250};

}
