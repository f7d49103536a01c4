/*
 * Probes a byte stream for one multi-byte encoding and reports a detection state. Each chunk
 * passed to readBytes goes byte by byte through a coding state machine. Each completed character
 * is fed to a character distribution and a hit-rate counter, and their combined score can end
 * detection early. One byte is carried between chunks in buffer, so a character split across two
 * calls is still counted. onReset must run before reuse to clear the machine, the counters and the
 * carried byte.
 */
package unnamed;

import java.util.Arrays;

public final class CharsetProbe extends CompatHelpers {
    public static final StateModel PROBER_PARAMS = new StateModel(new DelegateWrapper(StateModel.classTable, (byte) 22), 6, new DelegateWrapper(StateModel.stateTable, (byte) 22), StateModel.charLengths, ProbeNames.charsetName);
    /**
     * Scratch space of at least two bytes: slot 0 keeps the last byte of the previous chunk, and
     * slot 1 takes the first byte of the current one.
     */
    public byte[] buffer;
    public CharDistribution distribution;
    public HitRateCounter coverage;
    /**
     * The value onReset sets is 1. readBytes sets 3 or 2 from the machine's output, or 2 once
     * confidence is high.
     */
    public int state;
    public CodingStateMachine sequenceModel;

    @Override // unnamed.CompatHelpers
    public final String getTag() {
        return ProbeNames.charsetName;
    }

    /**
     * Takes the larger of the distribution ratio and the hit rate. Example: 200 characters with
     * frequencies[0] = 4 gives (200 - 4) / 200 = 0.98. Four or fewer characters give -1 for the
     * ratio, so only the hit rate counts.
     */
    @Override // unnamed.CompatHelpers
    public final float getScaleFactor() {
        CharDistribution data = this.distribution;
        int total = data.totalChars;
        return Math.max(total > 4 ? (float) (total - data.frequencies[0]) / total : -1.0f, this.coverage.rate());
    }

    @Override // unnamed.CompatHelpers
    public final void onReset() {
        this.sequenceModel.currentState = 0;
        this.state = 1;
        this.distribution.reset();
        this.coverage.reset();
        Arrays.fill(this.buffer, (byte) 0);
    }

    @Override // unnamed.CompatHelpers
    public final int readBytes(byte[] p, int length) {
        HitRateCounter analyser = this.coverage;
        CodingStateMachine stateMachine = this.sequenceModel;
        CharDistribution data = this.distribution;
        byte[] tmpBuf = this.buffer;
        // Machine outputs 1 and 2 stop the loop for this chunk; the remaining bytes are not
        // examined.
        for (int i1 = 0; i1 < length; i1++) {
            int codingState = stateMachine.nextState(p[i1]);
            if (codingState == 1) {
                this.state = 3;
                break;
            } else if (codingState == 2) {
                this.state = 2;
                break;
            } else if (codingState == 0) {
                int charLen = stateMachine.currentCharLen;
                // A character ending at the chunk's first byte may have started in the previous
                // chunk. It is rebuilt in buffer, and feeding from 2 - charLen takes both bytes
                // for a length of 2, or only p[0] for a length of 1.
                if (i1 == 0) {
                    tmpBuf[1] = p[0];
                    data.feed(tmpBuf, 2 - charLen, charLen);
                    analyser.handleData(tmpBuf, 0, charLen);
                } else {
                    // The character ends at i1, so it starts at i1 + 1 - charLen. For example, i1
                    // = 5 with charLen = 2 feeds bytes 4 and 5.
                    data.feed(p, (i1 + 1) - charLen, charLen);
                    analyser.handleData(p, i1 - 1, charLen);
                }
            }
        }
        // An empty chunk (length 0) fails here with an index error.
        tmpBuf[0] = p[length - 1];
        // Requires more than 100 characters before a score above 0.95 can switch the state to 2.
        if (this.state == 1 && data.totalChars > 100 && getScaleFactor() > 0.95f) {
            this.state = 2;
        }
        return this.state;
    }

    @Override // unnamed.CompatHelpers
    public final int getLength() {
        return this.state;
    }
}
