/*
 * Shared consumers chosen by an action code. Code 0 makes the target View visible; any other code
 * calls onComplete on the target AdCallback, so REFRESH and RETRY behave identically. The target's
 * type must match the action, or the cast throws.
 */
package ads.nativead;

import android.view.View;

import java.util.function.Consumer;

import app.ads.loader.AdCallback;

public final class ViewActionConsumer implements Consumer {
  public static final ViewActionConsumer SHOW_VIEW = new ViewActionConsumer(0);
  public static final ViewActionConsumer REFRESH = new ViewActionConsumer(1);
  public static final ViewActionConsumer RETRY = new ViewActionConsumer(2);

  public final int action;

  public ViewActionConsumer(int action) {
    this.action = action;
  }

  @Override
  public final void accept(Object target) {
    switch (action) {
      case 0:
        ((View) target).setVisibility(View.VISIBLE);
        break;
      case 1:
        ((AdCallback) target).onComplete();
        break;
      // Any code other than 0 or 1 also completes the callback.
      default:
        ((AdCallback) target).onComplete();
        break;
    }
  }
}
