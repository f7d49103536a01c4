package unnamed;

/** One app-bound widget slot (an embedded or floating window) and the setting key of its app. */
public final class WidgetDescriptor {
    public final String settingKey;

    public WidgetDescriptor(String settingKey) {
        this.settingKey = settingKey;
    }

    public String getSettingKey() {
        return settingKey;
    }
}
