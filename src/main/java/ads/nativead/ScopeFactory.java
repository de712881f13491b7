/*
 * Each call to invoke builds a new CoroutineScope on the main dispatcher; NativeAdManager's lazy
 * field calls it once per manager.
 */
package ads.nativead;

/**
 * Zero-argument factory whose result is NativeAdManager's CoroutineScope.
 */
public final class ScopeFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final ScopeFactory INSTANCE = new ScopeFactory();

  public ScopeFactory() {
    super(0);
  }

  // () -> Object
  @Override public final Object invoke() {
    return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
  }
}
