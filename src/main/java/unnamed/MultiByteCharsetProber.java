/*
 * Scores bytes against one multi-byte charset. Each byte goes through a coding state machine, and
 * each completed character goes to a distribution analyzer. The state is 1 while probing and
 * becomes 3 or 2 when the machine reports 1 or 2. It also becomes 2 once the analyzer is confident
 * enough. onReset returns to state 1 and clears the carry buffer.
 */
package unnamed;

import java.util.Arrays;

public final class MultiByteCharsetProber extends CompatHelpers {
    public static final StateTables MODEL;
    public CharDistributionAnalyzer analyzer;
    public byte[] buffer;
    public int state;
    public CodingStateMachine stateMachine;

    @Override
    public final void onReset() {
        // Sets the machine's Q to 0, so probing restarts cleanly between inputs.
        this.stateMachine.Q = 0;
        this.state = 1;
        this.analyzer.reset();
        Arrays.fill(this.buffer, (byte) 0);
    }

    @Override
    public final float getScaleFactor() {
        return this.analyzer.getConfidence();
    }

    @Override
    public final int getLength() {
        return this.state;
    }

    @Override
    public final int readBytes(byte[] bytes, int length) {
        CodingStateMachine codingStateMachine;
        byte[] lastBytes = this.buffer;
        CodingStateMachine codingStateMachine2 = this.stateMachine;
        HitRateCounter charDistributionAnalyzer = this.analyzer;
        for (int j = 0; j < length; j++) {
            // Machine result 1 stops with state 3 and 2 stops with state 2. A result of 0 sends a
            // character to handleData with the machine's W.
            int nextState = codingStateMachine2.Q(bytes[j]);
            if (nextState == 1) {
                this.state = 3;
                break;
            }
            if (nextState == 2) {
                this.state = 2;
                break;
            }
            if (nextState == 0) {
                codingStateMachine = codingStateMachine2;
                int i = codingStateMachine.W;
                // A character can start in the previous chunk: buffer[0] kept that chunk's last
                // byte, so buffer[1] takes bytes[0] and the pair is analyzed, e.g. {0xA4, 0xA1}.
                if (j == 0) {
                    lastBytes[1] = bytes[0];
                    charDistributionAnalyzer.handleData(lastBytes, 0, i);
                } else {
                    // Offset j - 1 starts the character one byte before the current one.
                    charDistributionAnalyzer.handleData(bytes, j - 1, i);
                }
            } else {
                codingStateMachine = codingStateMachine2;
            }
            codingStateMachine2 = codingStateMachine;
        }
        // length must be at least 1; with 0, bytes[-1] throws ArrayIndexOutOfBoundsException.
        lastBytes[0] = bytes[length - 1];
        // Decides early: e.g. 1500 characters at confidence 0.97 move state 1 to 2.
        if (this.state == 1 && charDistributionAnalyzer.totalChars > 1024 && charDistributionAnalyzer.getConfidence() > 0.95f) {
            this.state = 2;
        }
        return this.state;
    }

    static {
        MODEL = new StateTables(new DelegateWrapper(StateTables.TRANSITIONS, (byte) 22), 7, new DelegateWrapper(StateTables.ACTIONS, (byte) 22), StateTables.STATE_MAP, ProbeNames.CHARSET_NAME);
    }

    @Override
    public final String getTag() {
        return ProbeNames.CHARSET_NAME;
    }
}
