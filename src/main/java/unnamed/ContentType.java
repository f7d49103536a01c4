/*
 * Three kinds in fixed order, with UNKNOWN declared first so that its ordinal is 0.
 */
package unnamed;

public enum ContentType {
    UNKNOWN,
    THEME,
    WIDGET
}
