package unnamed;

/**
 * Single callback; each implementer decides what a refresh reloads.
 */
public interface Refreshable {
    void refresh();
}
