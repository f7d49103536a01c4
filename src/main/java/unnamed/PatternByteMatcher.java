/*
 * Feeds input bytes to several byte state machines at once and reports which model matched.
 * Machines that fail are swapped out of the active front of the array, so later bytes reach only
 * the survivors. The state is 1 while detecting, 2 once a model matched (its name becomes the tag)
 * and 3 once every machine has failed. onReset must run before reading, to arm the machines.
 */
package unnamed;

public final class PatternByteMatcher extends CompatHelpers {
    public static final ActionTables ANSWER_PATTERN;
    public static final NineClassStateModel NINE_CLASS_MODEL;
    public static final TenClassStateModel TEN_CLASS_MODEL;
    public static final SixClassStateModel SIX_CLASS_MODEL;
    public String matchedValue;
    public ByteStateMachine[] matchers;
    public int state;
    public int remainingCount;

    @Override
    public final String getTag() {
        return this.matchedValue;
    }

    static {
        // Each static model is built from its own flag and state tables, with class counts of 6,
        // 9, 10 and 6.
        DelegateWrapper delegateWrapper = new DelegateWrapper(ActionTables.FLAG_TABLE, (byte) 22);
        ANSWER_PATTERN = new ActionTables(delegateWrapper, 6, new DelegateWrapper(ActionTables.STATE_TABLE, (byte) 22), ActionTables.ZERO_TABLE, ProbeNames.ANSWER_PATTERN_NAME);
        NINE_CLASS_MODEL = new NineClassStateModel(new DelegateWrapper(NineClassStateModel.FLAG_TABLE, (byte) 22), 9, new DelegateWrapper(NineClassStateModel.STATE_TABLE, (byte) 22), NineClassStateModel.ZERO_TABLE, ProbeNames.NINE_CLASS_NAME);
        TEN_CLASS_MODEL = new TenClassStateModel(new DelegateWrapper(TenClassStateModel.FLAG_TABLE, (byte) 22), 10, new DelegateWrapper(TenClassStateModel.STATE_TABLE, (byte) 22), TenClassStateModel.ZERO_TABLE, ProbeNames.TEN_CLASS_NAME);
        SIX_CLASS_MODEL = new SixClassStateModel(new DelegateWrapper(SixClassStateModel.FLAG_TABLE, (byte) 22), 6, new DelegateWrapper(SixClassStateModel.STATE_TABLE, (byte) 22), SixClassStateModel.ZERO_TABLE, ProbeNames.SIX_CLASS_NAME);
    }

    @Override
    public final void onReset() {
        // Every machine returns to state 0 and all of them count as active again.
        this.state = 1;
        int i = 0;
        while (true) {
            ByteStateMachine[] machineArr = this.matchers;
            if (i < machineArr.length) {
                machineArr[i].currentState = 0;
                i++;
            } else {
                int length = machineArr.length;
                this.remainingCount = length;
                this.matchedValue = null;
                return;
            }
        }
    }

    @Override
    public final int readBytes(byte[] bArr, int i) {
        ByteStateMachine[] machineArr = this.matchers;
        // Stops as soon as the state leaves 1. Active machines are walked from last to first, so a
        // machine swapped in from the tail has already seen this byte. For example, with A, B, C
        // active, if B fails it swaps with C, giving A, C, B with two active.
        for (int i2 = 0; i2 < i && this.state == 1; i2++) {
            for (int i3 = this.remainingCount - 1; i3 >= 0; i3--) {
                int result = machineArr[i3].nextState(bArr[i2]);
                if (result == 1) {
                    int i4 = this.remainingCount - 1;
                    this.remainingCount = i4;
                    // The last failing machine ends detection with state 3.
                    if (i4 <= 0) {
                        this.state = 3;
                        return 3;
                    } else if (i3 != i4) {
                        ByteStateMachine machine = machineArr[i4];
                        machineArr[i4] = machineArr[i3];
                        machineArr[i3] = machine;
                    }
                } else if (result == 2) {
                    this.state = 2;
                    // The first machine to report a match decides the result, and its model's name
                    // is kept.
                    this.matchedValue = ((StateModelBase) machineArr[i3].model).modelName;
                    return 2;
                }
            }
        }
        return this.state;
    }

    /**
     * Returns the same detection state that readBytes reports.
     */
    @Override
    public final int getLength() {
        return this.state;
    }
}
