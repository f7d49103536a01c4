/*
 * Combines several child detectors: readBytes filters the input and offers it to each enabled
 * child, getScaleFactor picks the highest-scoring enabled child, and getTag returns that child's
 * tag. A child answering 2 decides the whole node, one answering 3 is disabled, and when none is
 * left the node answers 3. onReset re-enables every child and sets status back to 1.
 */
package unnamed;

public final class SelectorNode extends CompatHelpers {

    public int activeCount;        // how many children are still enabled
    public boolean[] enabled;
    public int selectedIndex;      // index of the child with the highest score
    public CompatHelpers[] children;
    public int status;

    @Override
    public final String getTag() {
        int idx = selectedIndex;
        // No child chosen yet, so a score pass runs first; if every score was 0 or less there is
        // still no choice and child 0 is used.
        if (idx == -1) {
            getScaleFactor();
            if ((idx = selectedIndex) == -1) {
                idx = 0;
                selectedIndex = 0;
            }
        }
        return children[idx].getTag();
    }

    @Override
    public final float getScaleFactor() {
        int st = status;
        // Once decided, fixed confidences are returned instead of asking the children.
        if (st == 2) return 0.99f;
        if (st == 3) return 0.01f;

        float best = 0.0f;
        for (int i = 0; i < children.length; i++) {
            if (!enabled[i]) continue;
            float score = children[i].getScaleFactor();
            // Strictly greater, so on a tie the earlier child stays selected.
            if (best < score) {
                selectedIndex = i;
                best = score;
            }
        }
        return best;
    }

    @Override
    public final void onReset() {
        activeCount = 0;
        for (int i = 0; i < children.length; i++) {
            children[i].onReset();
            enabled[i] = true;
            activeCount++;
        }
        selectedIndex = -1;
        status = 1;
    }

    @Override
    public final int readBytes(byte[] input, int len) {
        boolean[] flags = this.enabled;

        // Keep high bytes, and only the first of each run of ASCII bytes
        byte[] scratch = new byte[len];
        // For input 41 42 C3 A9 43 44 (hex), the kept bytes are 41 C3 A9 43, so outLen ends at 4.
        int outLen = 0;
        boolean expectTag = true;
        for (int i = 0; i < len; i++) {
            byte b = input[i];
            if ((b & 0x80) != 0) {
                scratch[outLen++] = b;
                expectTag = true;
            } else if (expectTag) {
                scratch[outLen++] = b;
                expectTag = false;
            }
        }

        for (int i = 0; i < children.length; i++) {
            if (!flags[i]) continue;
            switch (children[i].readBytes(scratch, outLen)) {
                case 2:
                    selectedIndex = i;
                    status = 2;
                    return status;
                case 3:
                    // A child answering 3 stays disabled for later calls too; the node gives up
                    // only when activeCount reaches zero.
                    flags[i] = false;
                    if (--activeCount <= 0) {
                        status = 3;
                        return status;
                    }
                    break;
                default:
                    break;
            }
        }
        // Otherwise status is unchanged, which is 1 after onReset.
        return status;
    }

    @Override
    public final int getLength() {
        return status;
    }
}
