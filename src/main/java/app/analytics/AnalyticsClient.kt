package app.analytics

import android.app.Application

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.zenrelin.analytics.Analytics.Screen

import io.reactivex.subjects.PublishSubject

import org.json.JSONObject

import timber.log.Timber

open class AnalyticsClient(
  val application: Application,
  private val baseUrl: String,
  val apiToken: String,
) {

  var initialized = false
    private set
  lateinit var mixpanelApi: MixpanelAPI

  /**
   * Mixpanel caches instances per apiToken and per application context.
   */
  init {
    PublishSubject.create<Any>()
  }

  fun initialize() {
    // Later calls do nothing once initialized is set.
    if (initialized) return

    // An instance is only created when the package has the INTERNET permission; otherwise
    // getInstance yields null.
    val api = application.let {
      MixpanelAPI.getInstance(it, apiToken, false)
    }!!

    // baseUrl should have no trailing slash, or the endpoint paths get a double slash.
    api.setServerURL(baseUrl)

    mixpanelApi = api
    initialized = true
    Timber.i("Analytics initialized at baseUrl $baseUrl")
  }

  fun trackWithMap(
    eventName: String,
    map: Map<*, *>,
  ) {
    track(
      eventName,
      if (map.isEmpty()) {
        null
      } else {
        JSONObject(map)
      },
    )
  }

  fun track(
    eventName: String,
    properties: JSONObject?,
  ) {
    // Events sent before initialize() are silently dropped.
    if (!initialized) {
      return
    }
    // Failures are logged, never thrown to the caller. Null properties are sent only when
    // hasOptedOutTracking() is false, so an empty map from trackWithMap may produce no event.
    try {
      when {
        null != properties -> {
          mixpanelApi.track(eventName, properties)
        }
        !mixpanelApi.hasOptedOutTracking() -> {
          mixpanelApi.track(eventName, null)
        }
      }
    } catch (exception: Exception) {
      Timber.e(exception, "Failed to report event $eventName with [$properties]")
    }
  }

  fun trackDeviceSelected(deviceName: String) {

    trackWithMap(
      "Device - Selected",
      mapOf("device" to deviceName),
    )

    // Uses mixpanelApi directly, so it is skipped before initialize(), as
    // other tracking calls are.
    if (initialized) mixpanelApi.people.set("Acme Unit", deviceName)
  }

  fun trackMessage(
    eventName: String,
    message: String,
  ) = trackWithMap(
    eventName,
    mapOf("message" to message),
  )

  fun trackScreen(screen: Screen) = track("Page View - ${screen.value()}", null)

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
