/*
 * Holds fixed lookup tables and passes constructor arguments straight to TransitionTableBase. The
 * three static arrays are built once, when the class is first initialized. The two transition
 * tables call DelegateWrapper.packNibbles once per entry, so DelegateWrapper must be loadable at
 * that point. The constructor does not read the static arrays, so a caller that wants them must
 * supply them itself.
 */
package unnamed;

public final class TransitionTables extends TransitionTableBase {

    /**
     * Thirty-two entries, each the int packNibbles returns for eight values from 0 to 15. The
     * first sixteen entries pass mostly 1, with zeros only in the second and fourth. The last
     * sixteen climb from 2 up to 15: the seventeenth packs 2,2,2,2,3,3,3,3 and the last packs
     * 12,13,13,13,14,15,0,0.
     */
    public static final int[] stateTransitionsA = new int[] {
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 0, 0),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 0, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    2, 2, 2, 2, 3, 3, 3, 3),
            DelegateWrapper.packNibbles(
                    4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(
                    4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(
                    4, 4, 4, 4, 4, 4, 4, 4),
            DelegateWrapper.packNibbles(
                    5, 5, 5, 5, 5, 5, 5, 5),
            DelegateWrapper.packNibbles(
                    5, 5, 5, 5, 5, 5, 5, 5),
            DelegateWrapper.packNibbles(
                    5, 5, 5, 5, 5, 5, 5, 5),
            DelegateWrapper.packNibbles(
                    5, 5, 5, 5, 5, 5, 5, 5),
            DelegateWrapper.packNibbles(
                    0, 0, 6, 6, 6, 6, 6, 6),
            DelegateWrapper.packNibbles(
                    6, 6, 6, 6, 6, 6, 6, 6),
            DelegateWrapper.packNibbles(
                    6, 6, 6, 6, 6, 6, 6, 6),
            DelegateWrapper.packNibbles(
                    6, 6, 6, 6, 6, 6, 6, 6),
            DelegateWrapper.packNibbles(
                    7, 8, 8, 8, 8, 8, 8, 8),
            DelegateWrapper.packNibbles(
                    8, 8, 8, 8, 8, 9, 8, 8),
            DelegateWrapper.packNibbles(
                    10, 11, 11, 11, 11, 11, 11, 11),
            DelegateWrapper.packNibbles(
                    12, 13, 13, 13, 14, 15, 0, 0)
    };
    /**
     * Twenty-six entries packed the same way, with values from 0 to 12. Only the first two mix
     * many distinct values. After two rows of 1s and two rows of 2s, each odd-numbered entry holds
     * a band of 5, 7, 9, 12 or 0 framed by 1s, and each following entry is all 1s.
     */
    public static final int[] stateTransitionsB = new int[] {
            DelegateWrapper.packNibbles(
                    1, 0, 1, 1, 1, 1, 12, 10),
            DelegateWrapper.packNibbles(
                    9, 11, 8, 7, 6, 5, 4, 3),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(
                    2, 2, 2, 2, 2, 2, 2, 2),
            DelegateWrapper.packNibbles(
                    1, 1, 5, 5, 5, 5, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 5, 5, 5, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 7, 7, 7, 7, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 7, 7, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 9, 9, 9, 9, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 9, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 12, 12, 12, 12, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 12, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 12, 12, 12, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 0, 0, 0, 0, 1, 1),
            DelegateWrapper.packNibbles(
                    1, 1, 1, 1, 1, 1, 1, 1)
    };
    /**
     * Sixteen plain ints, not packed, with values from 0 to 6. Apart from the 1 at index 1
     * splitting the 0s, equal values sit in adjacent runs, such as the three 3s at indices 7 to 9.
     */
    public static final int[] stateGroups = new int[] { 0, 1, 0, 0, 0, 0, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6 };

    /**
     * Forwards all five arguments unchanged. Inside this constructor the stateGroups parameter
     * hides the static field of the same name, so the static table is used only when a caller
     * passes TransitionTables.stateGroups explicitly.
     */
    public TransitionTables(DelegateWrapper transitionTable, int transitionTableSize,
                     DelegateWrapper stateTransitions, int[] stateGroups, String stopWords) {
        super(transitionTable, transitionTableSize,
                stateTransitions, stateGroups, stopWords);
    }
}
