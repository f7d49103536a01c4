package unnamed;

import java.util.Map;

/**
 * Subclassing keeps the Map<String, Object> type argument in the generic superclass, so it
 * survives erasure.
 */
class MapTypeToken extends TypeToken<Map<String, Object>> { }
