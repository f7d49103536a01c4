/*
 * Mutable holder for a flags word, a 3D position and a speed.
 */
package unnamed;

public final class Coords
{
    public int flags;
    public float posX;
    public float posY;
    public float posZ;
    public float speed;

    public Coords()
    {
    }
}
