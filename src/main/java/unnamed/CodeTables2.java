/*
 * Holds constant tables for a StateModel subclass: a 32-row transition table, a 5-row class table
 * and a six-entry initial state. Each row of the first two is one int built by
 * DelegateWrapper.packNibbles from eight 4-bit values. The constructor only forwards its arguments
 * to StateModel, so how these tables are read is decided there.
 */
package unnamed;

/**
 * Fixed tables for a state model; each int packs eight 4-bit values.
 */
public final class CodeTables2
extends StateModel
{
  /**
   * The first 16 rows are mostly zeros with a few single nonzero nibbles (2, 1, 3, 4, 5), and the
   * last 16 rows are all 2s; 32 rows of eight nibbles give 256 entries in all.
   */
  public static final int[] STATE_TRANSITIONS = new int[] {
    DelegateWrapper.packNibbles(2, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 1, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 3, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 4, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 5, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(0, 0, 0, 0, 0, 0, 0, 0),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 2, 2, 2, 2, 2, 2),
  };
  /**
   * Five rows of eight nibbles give 40 entries, holding only the values 0 through 5.
   */
  public static final int[] STATE_CLASSES = new int[] {
    DelegateWrapper.packNibbles(0, 3, 1, 0, 0, 0, 1, 1),
    DelegateWrapper.packNibbles(1, 1, 1, 1, 2, 2, 2, 2),
    DelegateWrapper.packNibbles(2, 2, 1, 1, 1, 4, 1, 1),
    DelegateWrapper.packNibbles(1, 1, 1, 1, 5, 1, 1, 1),
    DelegateWrapper.packNibbles(1, 1, 1, 2, 0, 0, 0, 0),
  };
  /**
   * Unlike the two tables above, this one is not packed: it is one plain int per entry, six
   * entries, all zero.
   */
  public static final int[] INITIAL_STATE = {0, 0, 0, 0, 0, 0};

  /**
   * Every argument goes to StateModel unchanged; none of the static tables above is passed here,
   * so the caller supplies the table array itself.
   */
  public CodeTables2(DelegateWrapper first, int i, DelegateWrapper second, int[] table, String name) {
    super(first, i, second, table, name);
  }
}
