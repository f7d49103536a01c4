/*
 * Holds one private boolean override flag, false by default.
 */
package unnamed;

public class OverrideState
{
    private boolean override;
}
