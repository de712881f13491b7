/*
 * Consumer whose action chooses its effect: 0 dismisses a Dialog through
 * AdsUtil.safeDismissDialog, and any other value sets a View to GONE. An argument of the wrong
 * type throws ClassCastException.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import java.util.function.Consumer;

public final class ViewActionConsumer implements Consumer {
	public final int action;

	public ViewActionConsumer(int action) {
		this.action = action;
	}

	public static final ViewActionConsumer DISMISS_DIALOG = new ViewActionConsumer(0);
	public static final ViewActionConsumer HIDE_VIEW = new ViewActionConsumer(1);

	@Override
	public final void accept(Object obj) {
		switch(action) {
			case 0:
				AdsUtil.safeDismissDialog((Dialog) obj);
				return;
			default:
				((View) obj).setVisibility(View.GONE);
				return;
		}
	}
}
