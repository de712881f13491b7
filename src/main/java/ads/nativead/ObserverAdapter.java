/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each changed value
 * straight to it. Equality and hash code come from the wrapped function, so two adapters around
 * the same function compare equal.
 */
package ads.nativead;

/*
Wraps a Kotlin function so that it can be used as an observer
 */
public final class ObserverAdapter implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {

  public final kotlin.jvm.functions.Function1 function;

  public ObserverAdapter(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public final kotlin.Function<?> getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object p1) {
    function.invoke(p1);
  }

  @Override
  public final boolean equals(Object obj) {
    // Any object that is both an Observer and a FunctionAdapter is compared by its delegate;
    // anything else is unequal.
    if (obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter) {
      return kotlin.jvm.internal.Intrinsics.areEqual(function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return function.hashCode();
  }
}
