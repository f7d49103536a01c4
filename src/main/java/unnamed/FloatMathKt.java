/*
 * Float helpers for angles, interpolation and 2D offsets packed into a long by PackedOffsets.
 */
package unnamed;

public abstract class FloatMathKt {

    public static final float Pi = 3.1415927f;

    public static final float TwoPi = 6.2831855f;
    public static final long Zero = PackedOffsets.pack(0.0f, 0.0f);

    public static final float lerp(float start, float stop, float fraction) {
        return fraction * stop + ((1.0f - fraction) * start);
    }

    public static final float angleOf(float x, float y) {
        // atan2 gives -π..π; adding 2π and taking the remainder maps it to [0, 2π), so (0, -1)
        // gives 3π/2.
        return (((float) Math.atan2(y, x)) + TwoPi) % TwoPi;
    }

    public static final float positiveMod(float a, float b) {
        // Java's % keeps the dividend's sign: positiveMod(-1, 3) is (-1 + 3) % 3 = 2.
        return ((a % b) + b) % b;
    }

    public static long polarOffset(float radius, float angle) {
        return LogUtil.plus(LogUtil.times(PackedOffsets.pack((float) Math.cos(angle), (float) Math.sin(angle)), radius), Zero);
    }

    public static final long normalizedOffset(float x, float y) {
        float length = (float) Math.sqrt((y * y) + (x * x));
        if (length > 0.0f) {
            return PackedOffsets.pack(x / length, y / length);
        }
        Checks.fail("Required distance greater than zero");
        return 0L;
    }
}
