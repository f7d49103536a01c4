/*
 * Supplies an ObjectValueAdapter, carrying the configured kind, only when the raw type is exactly
 * Object. For any other type it returns null to decline.
 */
package unnamed;

public final class ObjectAdapterFactory implements ValueAdapterFactory {

    public final int adapterKind;

    public ObjectAdapterFactory(int adapterKind) {
        this.adapterKind = adapterKind;
    }

    @Override
    public final ValueAdapter create(JsonCodec codec, TypeDescriptor type) {
        if (type.rawType == Object.class) {
            return new ObjectValueAdapter(codec, adapterKind);
        }
        return null;
    }
}
