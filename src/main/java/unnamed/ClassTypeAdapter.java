/*
 * Final subclass that hands its class argument to DateStyle's constructor.
 */
package unnamed;

public final class ClassTypeAdapter extends DateStyle {
    public ClassTypeAdapter(Class<?> warnings) {
        super(warnings);
    }

}
