/*
 * Supplies a LayoutConfig, and a ByteSource2 used as the style configuration.
 */
package unnamed;

public interface ConfigProvider {
    LayoutConfig getLayoutConfig();
    ByteSource2 getStyleConfig();
}
