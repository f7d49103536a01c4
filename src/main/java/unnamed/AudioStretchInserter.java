package unnamed;

import java.nio.ShortBuffer;
import java.util.Random;

public final class AudioStretchInserter implements SinkFactory {
    public static final Random random = new Random();

    /**
     * 插入值
     *
     * @param inBuffer  输入数据缓冲区
     * @param outBuffer 输出数据缓冲区
     * @param channels  通道
     */
    @Override
    public final void insertSamples(ShortBuffer inBuffer, ShortBuffer outBuffer, int channels) {
        // This is only valid when the output has more room than the input has left; otherwise a
        // failure is reported and nothing is written.
        if (inBuffer.remaining() < outBuffer.remaining()) {
            if (channels == 1 || channels == 2) {
                //输入的采样数
                int inSamples = inBuffer.remaining() / channels;
                //需要插入的数量
                int insertSamples = (int) Math.floor(((double) (outBuffer.remaining() - inBuffer.remaining())) / channels);
                float inTotal = inSamples;
                float insertTotal = insertSamples;
                // Both ratios start at 1; with zero counts they are NaN, but then that side is
                // never compared.
                float inRatio = inTotal / inTotal;
                float insertRatio = (float) insertSamples / insertSamples;
                // The loop stops when both counts reach zero.
                while (inSamples > 0 || insertSamples > 0) {

                    // Copying and inserting interleave by comparing the remaining shares. For
                    // example, 4 input frames and 2 inserts give copy, insert, copy, copy, insert, copy.
                    if (insertSamples <= 0 || (inSamples > 0 && inRatio >= insertRatio)) {
                        // 复制输入采样
                        outBuffer.put(inBuffer.get());
                        if (channels == 2) {
                            outBuffer.put(inBuffer.get());
                        }
                        inSamples--;
                        inRatio = inSamples / inTotal;
                    } else {
                        // 随机插入插入值
                        outBuffer.put((short) random.nextInt(300));
                        if (channels == 2) {
                            outBuffer.put((short) random.nextInt(300));
                        }
                        insertSamples--;
                        insertRatio = insertSamples / insertTotal;
                    }
                }
            } else {
                ErrorUtils.fail(
                        UiUtils.concatIntString(
                                channels, "Illegal use of AudioStretcher.INSERT. Channels:"));
            }
        } else {
            ErrorUtils.fail("Illegal use of AudioStretcher.INSERT");
        }
    }
}
