/*
 * A ContentNode that carries one BottomMenuDialog, fixed at construction.
 */
package unnamed;

public final class ContentWrapper extends ContentNode	{

	public final BottomMenuDialog wrapper;

	public ContentWrapper(BottomMenuDialog wrapper) {
		this.wrapper = wrapper;
	}

}
