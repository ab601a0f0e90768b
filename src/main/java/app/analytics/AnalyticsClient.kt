package app.analytics

import D5.j_2
import D5.n_2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.zenrelin.analytics.Analytics.Screen

import io.reactivex.subjects.c_2

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

class AnalyticsClient(
  val application: Application,
  private val baseUrl: String,
  val apiToken: String,
) {

  private var initialized = false
  private lateinit var mixpanelApi: n_2

  /**
   * Instances are cached per apiToken and per application context, guarded by the n_2.k lock.
   */
  init {
    AtomicReference(c_2.k)
  }

  fun initialize() {
    // Later calls do nothing once initialized is set.
    if (initialized) return

    val api = application.let {
      synchronized(n_2.k) {

        val appContext = it.applicationContext
        if (n_2.m == null) n_2.m = n_2.l.H(
            it,
            "com.mixpanel.android.mpmetrics.ReferralInfo",
            null,
        )
        var instances = n_2.k[apiToken]
        if (instances == null) {
          instances = HashMap<Context, n_2>()
          n_2.k[apiToken] = instances
        }
        var mpInstance: n_2? = instances[appContext]

        // An instance is only created when the package has the INTERNET permission. In the two
        // error branches the block yields null.
        if (mpInstance == null) {
          val context = appContext
          val pm = context.packageManager
          val packageName = context.packageName

          if (null == pm || null == packageName) {
            com.bumptech.glide.c_2.R(
              "MixpanelAPI.ConfigurationChecker",
              "Can't check configuration when using a Context with null packageManager or packageName",
            )
          } else if (PackageManager.PERMISSION_GRANTED != pm.checkPermission(
              "android.permission.INTERNET",
              packageName
            )
          ) {
            com.bumptech.glide.c_2.R(
              "MixpanelAPI.ConfigurationChecker",
              "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!",
            )
            if (com.bumptech.glide.c_2.K(Log.INFO)) {
              Log.i(
                "MixpanelAPI.ConfigurationChecker",
                "You can fix this by adding the following to your AndroidManifest.xml file:\n" + "<uses-permission android:name=\"android.permission.INTERNET\" />",
              )
            }
          } else {

            mpInstance = n_2(appContext, n_2.m, apiToken)
            n_2.i(it, mpInstance)
            instances[appContext] = mpInstance
          }
        }

        n_2.b(it)
        mpInstance
      }
    }!!

    val config: j_2 = api.c
    // baseUrl should have no trailing slash, or the endpoint paths get a double slash.
    config.i = j_2.a("$baseUrl/track/", config.o)
    config.j = j_2.a("$baseUrl/engage/", config.o)
    config.k = j_2.a("$baseUrl/groups/", config.o)

    mixpanelApi = api
    initialized = true
    Zb.c_2.a.e("Analytics initialized at baseUrl $baseUrl")
  }

  fun trackWithMap(
    eventName: String,
    map: Map<*, *>,
  ) {
    sendEvent(
      eventName,
      if (map.isEmpty()) {
        null
      } else {
        JSONObject(map)
      },
    )
  }

  fun sendEvent(
    eventName: String,
    properties: JSONObject?,
  ) {
    // Events sent before initialize() are silently dropped.
    if (!initialized) {
      return
    }
    // Failures are logged, never thrown to the caller. Null properties are sent only when g()
    // returns false, so an empty map from trackWithMap may produce no event.
    try {
      when {
        null != properties -> {
          mixpanelApi.l(eventName, properties)
        }
        !mixpanelApi.g() -> {
          mixpanelApi.l(eventName, null)
        }
      }
    } catch (exception: Exception) {
      Zb.c_2.a.d(exception, "Failed to report event $eventName with [$properties]")
    }
  }

  fun trackDeviceSelected(deviceName: String) {

    trackWithMap(
      "Device - Selected",
      mapOf("device" to deviceName),
    )

    // Uses mixpanelApi directly, so calling this before initialize() throws
    // UninitializedPropertyAccessException on the lateinit property.
    mixpanelApi.f.M(deviceName, "Acme Unit")
  }

  fun trackMessage(
    eventName: String,
    message: String,
  ) = trackWithMap(
    eventName,
    mapOf("message" to message),
  )

  fun trackScreen(screen: Screen) = sendEvent("Page View - ${screen.a()}", null)

  fun trackShopError(message: String) {
    trackMessage("Shop - Error", message)
  }

  fun trackPlanDayCompleted(
    day: Int,
    planId: String,
    planName: String,
  ) {
    trackWithMap(
      "Plan - Day Completed",
      mapOf(
        "Plan ID" to planId,
        "Plan Name" to planName,
        "Plan Day" to "$day",
      ),
    )
  }

  fun trackTreatmentPlanError(message: String) {
    trackMessage("Treatment Plan - Error", message)
  }

  companion object {
    @JvmStatic
    fun planProperties(
      planId: String?,
      planName: String?,
      date: String?,
    ): Map<String, String?> = mapOf(
      "Plan ID" to planId,
      "Plan Name" to planName,
      "Date" to date,
    )
  }
}
