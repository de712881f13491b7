/*
 * Stateless consumer that sets a view to GONE, removing it from layout; the shared INSTANCE can be
 * reused everywhere.
 */
package ads.nativead;

import android.view.View;

import java.util.function.Consumer;

public final class HideViewConsumer implements Consumer {
  public static final HideViewConsumer INSTANCE = new HideViewConsumer();


  public HideViewConsumer() {
  }


  @Override
  public final void accept(Object view) {
    ((View) view).setVisibility(View.GONE);
  }
}
