package unnamed;

/** Holds the custom content (a MessageDialogContent) that a dialog shows; subclasses build it. */
public abstract class ContentHolder {
    public Object content;
}
