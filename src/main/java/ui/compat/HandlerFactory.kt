/*
 * Creates Handlers whose messages are asynchronous on the given looper. It prepares a c_2 around a
 * main-looper handler once, when the object is initialized.
 */
package ui.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import ui.compat.c_2

object HandlerFactory {
  @Volatile private var choreographer: Choreographer? = null

  /**
   * Any exception while building the handler or c_2 leaves mainContext null instead of failing
   * object initialization.
   */
  private val mainContext = runCatching {
    c_2(createHandler(Looper.getMainLooper()), null, false)
  }.getOrNull()

  fun createHandler(looper: Looper) : Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
    }

    // Below API 28 the constructor's boolean marks the handler async. Only NoSuchMethodException
    // falls back to a plain Handler, and other reflection errors propagate.
    return try {
      val ctor = Handler::class.java.getDeclaredConstructor(
        Looper::class.java,
        Handler.Callback::class.java,
        Boolean::class.javaPrimitiveType
      )
      ctor.newInstance(looper, null, true)
    } catch (_: NoSuchMethodException) {
      Handler(looper)
    }
  }
}
