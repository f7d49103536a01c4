package unnamed;

public final class ThemeConfig {
    public int mode;
    public boolean enabled;
    public int[] bounds;
    public int verticalMargin;
    public int version;
    public int size;

    /**
     * Returns null for null, blank or unparsable input and when parsing yields null, so callers
     * must check.
     */
    public static ThemeConfig parse(String jsonStr) {
        if (jsonStr == null || jsonStr.trim().isEmpty()) return null;

        try {
            ThemeConfig config = (ThemeConfig) JsonUtils.fromJson(jsonStr, ThemeConfig.class);
            if (config != null) return config;
        } catch (com.google.gson.JsonParseException ignored) {}

        return null;
    }
}
