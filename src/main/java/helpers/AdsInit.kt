package helpers

import analytics.AdsInitCallback
import analytics.AdsInitializer
import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Initialises the ads SDK through the registered initialiser and answers whether ads can load. */
suspend fun awaitAdsInit(adsInit: AdsInitializer, context: Context): Boolean = suspendCoroutine { cont ->
  adsInit.init(context, AdsInitCallback { success -> cont.resume(success) })
}
