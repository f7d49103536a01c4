/*
 * Holds two key sets built once at class load: six property names and the single key "shapes".
 */
package unnamed;

public abstract class PropertyKeys {
    public static final TaggedHolder2 propertyKeys = TaggedHolder2.of("ch", "size", "w", "style", "fFamily", "data");
    public static final TaggedHolder2 shapeKeys = TaggedHolder2.of("shapes");
}
