/*
 * Empty final subclass of DefaultsBase; it inherits everything and adds nothing.
 */
package unnamed;

public final class WidgetDefaults extends DefaultsBase {
}
