package unnamed;

/** Holds a configuration instance. */
public final class ConfigHolder {
  /**
   * The reference is fixed at construction and cannot be reassigned.
   */
  public final ConfigData config;

  public ConfigHolder(ConfigData config) {
    this.config = config;
  }
}
