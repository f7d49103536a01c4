package unnamed;

/**
 * Holds one value for its owner: the tab layout of a TPMS page, a media wake lock (whose release
 * runs under this holder's monitor), or the listener a media event is handed to. The kind
 * constructor holds a pair: a view binding (the root and its child view in second).
 */
public final class ExtractorOutput2 {
    public Object value;
    public byte kind;
    public Object first;
    public Object second;

    public ExtractorOutput2() {
    }

    public ExtractorOutput2(Object value) {
        this.value = value;
    }

    public ExtractorOutput2(byte kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
