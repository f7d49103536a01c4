/*
 * Maps doubles both ways by passing forward calls to the delegate's apply and inverse calls to its
 * applyInverse.
 */
package unnamed;

public final class CurveMapper extends DoubleMapper {
    public CurveFunction delegate;

    @Override
    public final double forward(double x) {
        return delegate.apply(x);
    }

    @Override
    public final double inverse(double y) {
        return delegate.applyInverse(y);
    }
}
