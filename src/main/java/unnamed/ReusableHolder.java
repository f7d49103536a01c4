/*
 * Pooled holder of a first and last ShaderVariable and a count, built from a pool created with 20.
 */
package unnamed;

public final class ReusableHolder
{
    public static final ObjectPool POOL = new ObjectPool(20);
    public ShaderVariable first;
    public ShaderVariable last;
    public int count;

    public static ReusableHolder obtain()
    {
        // A null result means the pool had nothing to hand out, so a new holder is allocated.
        ReusableHolder reuseableholder = (ReusableHolder)POOL.acquire();
        if (reuseableholder == null)
            return new ReusableHolder();
        else
            return reuseableholder;
    }
}
