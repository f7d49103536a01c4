/*
 * Holds constant tables for a table-driven state machine built on StateMachineModel, to which the
 * constructor forwards its arguments unchanged. Each TRANSITIONS and ACTIONS entry is
 * DelegateWrapper.packNibbles applied to eight values, while STATE_MAP stays a plain array. The
 * constructor itself never reads these static tables.
 */
package unnamed;

public final class StateTables extends StateMachineModel {
    /**
     * Cell values range from 0 to 6, and runs of identical rows produce identical packed ints.
     */
    public static final int[] TRANSITIONS = {DelegateWrapper.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), DelegateWrapper.packNibbles(1, 1, 1, 1, 1, 1, 0, 0), DelegateWrapper.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), DelegateWrapper.packNibbles(1, 1, 1, 0, 1, 1, 1, 1), DelegateWrapper.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), DelegateWrapper.packNibbles(1, 1, 1, 1, 1, 1, 1, 1), DelegateWrapper.packNibbles(3, 3, 3, 3, 3, 3, 3, 3), DelegateWrapper.packNibbles(3, 3, 1, 1, 1, 1, 1, 1), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 4), DelegateWrapper.packNibbles(5, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 6), DelegateWrapper.packNibbles(6, 6, 6, 6, 6, 6, 6, 0)};
    /**
     * Cell values range from 0 to 5, across six rows of eight.
     */
    public static final int[] ACTIONS = {DelegateWrapper.packNibbles(1, 0, 0, 0, 0, 0, 3, 1), DelegateWrapper.packNibbles(1, 1, 1, 1, 1, 1, 2, 2), DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 1, 1, 0), DelegateWrapper.packNibbles(4, 1, 0, 0, 1, 1, 1, 1), DelegateWrapper.packNibbles(1, 1, 5, 1, 1, 1, 2, 1), DelegateWrapper.packNibbles(1, 1, 0, 0, 0, 0, 0, 0)};
    /**
     * Unpacked: seven entries whose values are 0, 1 or 2.
     */
    public static final int[] STATE_MAP = {0, 1, 1, 1, 1, 1, 2};

    /**
     * Adds no state of its own; instance behavior comes from StateMachineModel.
     */
    public StateTables(DelegateWrapper classTable, int classFactor, DelegateWrapper stateTable, int[] charLengths, String name) {
        super(classTable, classFactor, stateTable, charLengths, name);
    }
}
