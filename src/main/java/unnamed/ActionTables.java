/*
 * Holds three static int tables built once when the class loads, plus a constructor that passes
 * all five of its arguments straight to ProbeRuleTable. FLAG_TABLE has 32 entries and STATE_TABLE
 * has six, each entry made by handing eight small values to ProbeRule.pack. ZERO_TABLE is six
 * plain zeros. The tables are public static arrays, so every ActionTables instance and any other
 * caller read the same arrays.
 */
package unnamed;

public final class ActionTables extends ProbeRuleTable {
    /**
     * Six entries, all zero from default array initialization; unlike the other two tables it is
     * not built through ProbeRule.pack.
     */
    public static final int[] ZERO_TABLE = new int[6];
    /**
     * Assigned in the static block below. A row's position in the initializer is its array index,
     * so inserting or removing a row shifts every later row.
     */
    public static final int[] FLAG_TABLE;
    public static final int[] STATE_TABLE;

    static {
        // 32 rows of eight values each
        FLAG_TABLE = new int[]{
                // row 0
                ProbeRule.pack(1, 0, 0, 0, 0, 0, 0, 0),
                // rows 1-14: all zeros except row 3
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 1, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                ProbeRule.pack(0, 0, 0, 0, 0, 0, 0, 0),
                // row 15
                ProbeRule.pack(0, 0, 0, 4, 0, 5, 2, 0),
                // rows 16-31: all ones
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
                ProbeRule.pack(1, 1, 1, 1, 1, 1, 1, 1),
        };

        // Six rows. Each trailing comment lists the same eight values given to ProbeRule.pack,
        // which here range from 0 to 6, so an edit to a row must update both.
        STATE_TABLE = new int[]{
                ProbeRule.pack(0, 1, 3, 0, 0, 0, 1, 1),  // 0: [0,1,3,0,0,0,1,1]
                ProbeRule.pack(1, 1, 1, 1, 2, 2, 2, 2),  // 1: [1,1,1,1,2,2,2,2]
                ProbeRule.pack(2, 2, 1, 1, 0, 0, 4, 1),  // 2: [2,2,1,1,0,0,4,1]
                ProbeRule.pack(5, 1, 6, 1, 5, 5, 4, 1),  // 3: [5,1,6,1,5,5,4,1]
                ProbeRule.pack(4, 1, 4, 4, 4, 1, 4, 1),  // 4: [4,1,4,4,4,1,4,1]
                ProbeRule.pack(4, 2, 0, 0, 0, 0, 0, 0),  // 5: [4,2,0,0,0,0,0,0]
        };
    }

    public ActionTables(ProbeRule g, int hp, ProbeRule target, int[] tokens, String label) {
        super(g, hp, target, tokens, label);
    }
}
