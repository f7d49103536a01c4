package unnamed;

/**
 * Holds one value for its owner: the tab layout of a TPMS page, a media wake lock (whose release
 * runs under this holder's monitor), or the listener a media event is handed to.
 */
public final class ExtractorOutput2 {
    public Object value;

    public ExtractorOutput2() {
    }

    public ExtractorOutput2(Object value) {
        this.value = value;
    }
}
