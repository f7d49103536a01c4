package unnamed;

/**
 * The value type of a setting key. The order matters: backups read a key's type by ordinal
 * (0 boolean, 1 string, 2 integer, 3 long).
 */
public enum SettingType {
    BOOLEAN,
    STRING,
    INTEGER,
    LONG
}
