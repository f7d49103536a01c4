package unnamed;

/**
 * Owner of a share-code dialog (ShareCodeDialog kind 0): a copied code is reported through its
 * message method.
 */
public interface ShareCodeHost extends MessageHost {
}
