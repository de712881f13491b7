package ads.nativead;

/**
 * Zero-argument factory whose b result NativeAdManager casts to b0_2.
 */
public final class ScopeFactory extends be.k_2 implements ae.a_2 {
  public static final ScopeFactory INSTANCE = new ScopeFactory();

  public ScopeFactory() {
    super(0);
  }

  // () -> Object
  @Override public final Object b() {
    ke.o0_2 dispatchers = ke.o0_2.a;
    return ke.c0_2.a(pe.n.a);
  }
}
