package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * The backend's treatment plans, from stubs/backend/data/plans.json: the list of plans, and each
 * user's current plan (started at a time, its days with what remains and what was completed).
 */
class PlansArea(private val backend: Backend) {

    @Suppress("UNCHECKED_CAST")
    val plans = (Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).fromJson(File("stubs/backend/data/plans.json").readText())!!["treat_plans"] as List<Map<String, Any?>>)
        .map { backend.images.resolve(it, "image_url") }

    fun handle(call: Backend.Call): Backend.Reply? = when (call.route) {
        "GET treatment_plans" -> backend.ok(mapOf("treat_plans" to plans))
        "PUT treatment_plan" -> plans.firstOrNull { it["treatplan_id"] == call.body["treatplan_id"] }
            ?.let { start(call.user, it, OffsetDateTime.parse(call.body["start_time"] as String)) }
            ?: backend.error(404, "NOT_FOUND", "No such plan")
        "DELETE treatment_plan" -> {
            call.user.remove("treatment_plan")
            call.user["has_treatment_plan"] = false
            backend.userAnswer(call.user)
        }
        else -> null
    }

    /** Sets [plan] as the user's current plan from [start]: every treatment of each day still to do. */
    @Suppress("UNCHECKED_CAST")
    private fun start(user: MutableMap<String, Any?>, plan: Map<String, Any?>, start: OffsetDateTime): Backend.Reply {
        val days = plan["days"] as List<Map<String, Any?>>
        val utc = DateTimeFormatter.ISO_INSTANT
        user["treatment_plan"] = plan + mapOf(
            "start_time" to utc.format(start),
            "end_time" to utc.format(start.plusDays(days.size.toLong())),
            "utc_offset" to start.offset.totalSeconds / 60,
            "days" to days.map { day ->
                day + mapOf("remaining" to (day["treatments"] as List<String>).toMutableList(), "completions" to mutableListOf<Any>())
            },
        )
        user["has_treatment_plan"] = true
        return backend.userAnswer(user)
    }
}
