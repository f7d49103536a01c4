package androidx.renderscript;

/**
 * Stand-in for the support library's RenderScript class (shipped with the build tools, not on Maven). The code
 * only loads this class to probe whether RenderScript blurring is available; it has no members.
 */
public class RenderScript {
}
