package helpers

import analytics.AnalyticsLogger
import analytics.ServiceChecker
import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Initialises the ads SDK through the registered initialiser and answers whether ads can load. */
suspend fun awaitAdsInit(adsInit: AnalyticsLogger, context: Context): Boolean = suspendCoroutine { cont ->
  adsInit.init(context, ServiceChecker { success -> cont.resume(success) })
}
