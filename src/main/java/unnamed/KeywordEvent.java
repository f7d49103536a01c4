package unnamed;

/** A search of the theme and widget store: the keyword typed in its search box. */
public final class KeywordEvent {
    public final String keyword;

    public KeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
