package unnamed;

/**
 * Marks a holder of listeners that others may add themselves to and be told through.
 */
public interface Listenable {
}
