package unnamed;

/**
 * Marks data attached to a holder.
 */
public interface AttachedData {
}
