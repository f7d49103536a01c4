/*
 * Empty final subclass of AppConfig2, adding no members.
 */
package unnamed;

public final class ViewPlaceholder extends AppConfig2 {
}
