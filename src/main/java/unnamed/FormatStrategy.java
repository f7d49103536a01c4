package unnamed;

/**
 * Choice listener by kind. Kind 10 is the local-config feature list: the ticked features' flags
 * become NativeBridge.refCount, which the confirm button saves as themeConfigItems.
 */
public final class FormatStrategy implements ClickListener3 {
    public final byte kind;

    public FormatStrategy(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        // A tap only ticks or unticks the item; the dialog stays open.
        return true;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
        switch (kind) {
            case 10:
            default: {
                Features[] features = Features.values();
                int flags = 0;
                if (indexes != null) {
                    for (int index : indexes) {
                        if (index >= 0 && index < features.length) {
                            flags |= features[index].flag;
                        }
                    }
                }
                NativeBridge.refCount = flags;
            }
        }
    }
}
