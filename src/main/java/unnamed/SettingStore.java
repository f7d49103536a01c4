package unnamed;

/**
 * The settings store under the name most callers use. The keys, readers, writers and the MMKV
 * set-up all live in {@link AnalyticsEvents}; this name adds nothing, so a key or a method is
 * declared once and reached as {@code SettingStore.x} or {@code AnalyticsEvents.x} alike.
 */
public abstract class SettingStore extends AnalyticsEvents {
}
