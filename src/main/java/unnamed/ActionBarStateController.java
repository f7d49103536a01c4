/*
 * Animation callback for an ActionBarContextView: pause sets a flag that makes finishAction do
 * nothing, and resume calls Q on the view and then clears that flag.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionBarStateController implements AnimationAction {
	public final ActionBarContextView view;
	public byte mode;
	public boolean suspended;

	/**
	 * Clears the view's J, then passes the stored mode to W.
	 */
	@Override
	public final void finishAction() {
		if(this.suspended) {
			return;
		}

		ActionBarContextView contextView = this.view;
		contextView.J = null;
		ActionBarContextView.W(contextView, this.mode);
	}

	@Override
	public final void pause() {
		this.suspended = true;
	}

	@Override
	public final void resume() {
		ActionBarContextView.Q(this.view);
		this.suspended = false;
	}

	public ActionBarStateController(ActionBarContextView actionBarContextView) {
		super();
		this.view = actionBarContextView;
		this.suspended = false;
	}
}
