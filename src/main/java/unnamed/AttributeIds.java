/*
 * Holds a single shared, public array of thirteen attribute ids; being an array, its entries can
 * be changed by any code that reaches it.
 */
package unnamed;

public abstract class AttributeIds {
    public static final int[] attributeIds = {
            16843071,
            16843072,
            2130968747,
            2130968748,
            2130968749,
            2130968751,
            2130968752,
            2130968753,
            2130968868,
            2130968869,
            2130968871,
            2130968872,
            2130968874
    };
}
