/*
 * Mutable holder of an index, a count and a scale; the full constructor takes scale second and
 * count last.
 */
package unnamed;

public final class ScaleInfo {
	public int index;
	public int count;
	public float scale;

	public ScaleInfo(int index, float scale, int count) {
		this.scale = scale;
		this.index = index;
		this.count = count;
	}
	
	public ScaleInfo() {
	}
}
