/*
 * Declares a method type, a kind number, a long target and two caches; the sole constructor leaves
 * them null or zero.
 */
package unnamed;

import java.lang.invoke.MethodType;

public class MethodHandleBase {

    private final MethodType type;
    protected final int handleKind;
    protected final long artFieldOrMethod;

    private MethodType nominalType;
    private MethodHandleBase cachedSpreadInvoker;

    public MethodHandleBase() {
        this.type = null;
        this.handleKind = 0;
        this.artFieldOrMethod = 0L;
    }

}
