package unnamed;

public final class IdGenerator {

    public final String prefix;
    public final int base;
    public final short increment;

    public int nextId;
    public String cachedIdString;

    public final void ensureGenerated() {
        // Integer.MIN_VALUE means no id has been generated yet.
        if (nextId != Integer.MIN_VALUE) {
            return;
        }
        Checks.failState("generateNewId() must be called before retrieving ids.");
    }

    public IdGenerator(int base, int increment) {
        this(Integer.MIN_VALUE, base, increment);
    }

    /**
     * sessionIdPrefixHash can safely be Integer.MIN_VALUE if a sessionIdPrefixHash doesn't need to be specified.
     * it will be treated as though it were no passed in at all.
     */
    public IdGenerator(int sessionIdPrefixHash, int base, int increment) {
        this.prefix = sessionIdPrefixHash != Integer.MIN_VALUE ? sessionIdPrefixHash + "/" : "";
        this.base = base;
        // Values outside the short range are truncated by the cast.
        this.increment = (short) increment;

        this.nextId = Integer.MIN_VALUE;
        this.cachedIdString = "";
    }

    public final void generateNewId() {
        // The first call yields base and later ones add increment: hash 7, base 1 and increment 2
        // give "7/1", then "7/3".
        this.nextId = this.nextId == Integer.MIN_VALUE
                ? this.base
                : this.nextId + this.increment;
        this.cachedIdString = this.prefix + this.nextId;
    }

}
