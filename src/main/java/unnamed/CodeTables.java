/*
 * Holds three static integer tables that every instance shares, and otherwise defers to
 * CodeTableBase through its constructor. Two of the tables are built at class load from
 * DelegateWrapper.packNibbles calls that take eight small values each. The third table is written
 * out as plain ints.
 */
package unnamed;

public final class CodeTables extends CodeTableBase {
    /**
     * Thirty-two packed entries of eight values each, 256 values in total, all between 0 and 5.
     */
    public static final int[] codeLengthsA = {
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 5, 5),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 5, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(5, 5, 5, 5, 5, 5, 5, 5),
            DelegateWrapper.packNibbles(5, 5, 5, 5, 5, 5, 1, 3),
            DelegateWrapper.packNibbles(5, 5, 5, 5, 5, 5, 5, 5),
            DelegateWrapper.packNibbles(5, 5, 5, 5, 5, 5, 5, 5),
            DelegateWrapper.packNibbles(5, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
            DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
            DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
            DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 5)
    };

    /**
     * Five packed entries of eight values each, 40 values in total, all between 0 and 5.
     */
    public static final int[] codeLengthsB = {
            DelegateWrapper.packNibbles(3, 4, 3, 5, 0, 1, 1, 1),
            DelegateWrapper.packNibbles(1, 1, 1, 1, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(2, 2, 0, 1, 0, 1, 1, 1),
            DelegateWrapper.packNibbles(1, 1, 0, 1, 1, 1, 3, 1),
            DelegateWrapper.packNibbles(3, 1, 1, 1, 0, 0, 0, 0)
    };

    /**
     * Six plain ints, unlike the two packed tables above.
     */
    public static final int[] codeLengthsC = {2, 2, 2, 3, 1, 0};

    /**
     * Forwards all five arguments unchanged to CodeTableBase and adds no per-instance state of its
     * own.
     */
    public CodeTables(
            DelegateWrapper formatInfo,
            int errorCodeLength,
            DelegateWrapper encodingInfo,
            int[] flags,
            String sourcePath
    ) {
        super(formatInfo, errorCodeLength, encodingInfo, flags, sourcePath);
    }
}
