package ads.nativead;

/*
Wraps a Kotlin function so that it can be used as an observer
 */
public final class ObserverAdapter implements r1.n, be.f_2 {

  public final ae.l_2 function;

  public ObserverAdapter(ae.l_2 function) {
    this.function = function;
  }

  @Override
  public final pd.a_2<?> a() {
    return function;
  }

  @Override
  public final void b(Object p1) {
    function.invoke(p1);
  }

  /**
   * Equality and hash follow the wrapped function, so two adapters around one function count as
   * the same observer.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof r1.n && obj instanceof be.f_2) {
      return be.j_2.a(function, ((be.f_2) obj).a());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return function.hashCode();
  }
}
