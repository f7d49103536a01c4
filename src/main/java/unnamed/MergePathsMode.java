/*
 * Enumeration whose only constant is MergePathsApi19, so it has one value.
 */
package unnamed;

public enum MergePathsMode {
    MergePathsApi19
}
