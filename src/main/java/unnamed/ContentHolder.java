package unnamed;

/** Holds the custom content (a DataNode) that a dialog shows; subclasses build it. */
public abstract class ContentHolder {
    public Object content;
}
