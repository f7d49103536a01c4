/*
 * Converts the Float held by the source holder into a scaled value and passes a null value through
 * unchanged.
 */
package unnamed;

public final class AlphaValueConverter extends TaggedHolder2 {
    public final TaggedHolder2 source;

    public AlphaValueConverter(TaggedHolder2 source) {
        super((byte) 21);
        this.source = source;
    }

    @Override
    public final Object getTarget(TargetInfo targetInfo) {
        // A value that is not a Float throws ClassCastException here; an input of 40 yields about
        // 102.
        Float alpha = (Float) (Object) source.value;
        if (alpha == null) {
            return null;
        }

        // Scales a percentage to the 0-255 alpha range
        return alpha * 2.55f;
    }
}
