/*
 * Value holder whose createValue asks its ValueProvider for the value on each call, passing the
 * parent through to ValueHolderBase.
 */
package unnamed;

public final class ComputedValueHolder extends ValueHolderBase {
    public final ValueProvider source;

    public ComputedValueHolder(ValueProvider valueProvider, ValueHolderParent parent) {
        super(parent);
        this.source = valueProvider;
    }

    @Override // unnamed.ValueHolderBase
    public final Object createValue() {
        return this.source.provideValue();
    }
}
