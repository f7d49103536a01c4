package unnamed;

/**
 * Title-bar actions by kind. Kind 20: the file dialog's storage button asks for all-files access
 * again (the list then reloads when it is granted).
 */
public final class TaggedListener implements Reloadable {
    public final Object target;
    public final byte kind;

    public TaggedListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void reload() {
        switch (kind) {
            case 20:
                ((FileSelectDialog) ((DialogViewBinder) target).data).requestStoragePermission();
                return;
            default:
                return;
        }
    }
}
