/*
 * Settings record filled from JSON by JsonUtils, matching fields by name.
 */
package unnamed;

public final class SwapStateConfig {
    public int mode;
    public boolean enabled;
    public int[] bounds;
    public int verticalMargin;
    public int version;
    public int size;

    public static SwapStateConfig parse(String jsonStr) {
        // Null, empty or blank input, a null parse result and a Gson parse error all give null, so
        // callers must check.
        if (jsonStr == null || jsonStr.trim().isEmpty()) return null;

        try {
            SwapStateConfig config = (SwapStateConfig) JsonUtils.fromJson(jsonStr, SwapStateConfig.class);
            if (config != null) return config;
        } catch (com.google.gson.JsonParseException ignored) {}

        return null;
    }
}
