package ads.nativead;

public final class NativeAdStateObserver extends be.k_2 implements ae.l_2 {
  public final NativeAdHelper helper;

  public NativeAdStateObserver(NativeAdHelper helper) {
    super(1);
    this.helper = helper;
  }

  // (AdDisplayState) -> Unit
  @Override public final Object invoke(Object p1) {
    var state = (AdDisplayState) p1;
    be.j_2.g(state, "state");
    // Every emitted state is forwarded unchanged; the helper decides how SHOW, HIDE and LOADING
    // look.
    helper.applyState(state);
    return pd.i_2.a;
  }
}
