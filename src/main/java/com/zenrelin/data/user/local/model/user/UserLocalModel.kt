/*
 * Holds one user's stored profile as an immutable record that Moshi converts to and from JSON
 * through a generated adapter, binding each property to a snake_case key; addresses and the
 * treatment plan are carried as their own nested models.
 */
package com.zenrelin.data.user.local.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.user.local.model.treatmentplan.TreatmentPlanLocalModel

/**
 * A key absent from the JSON takes the Kotlin default instead. So addresses starts as one default
 * AddressLocalModel rather than empty, and createdDate becomes the moment of decoding. The two
 * image URLs default to an empty string, but an explicit JSON null still yields null.
 */
@JsonClass(generateAdapter = true)
data class UserLocalModel(
    @Json(name = "user_id")
    val id: String = "",
    @Json(name = "email")
    val email: String = "",
    @Json(name = "first_name")
    val firstName: String = "",
    @Json(name = "last_name")
    val lastName: String = "",
    @Json(name = "password")
    val password: String? = null,
    @Json(name = "addresses")
    val addresses: List<AddressLocalModel> = listOf(AddressLocalModel()),
    @Json(name = "birthday")
    val birthday: Long? = null,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "gel_subscriber")
    val isGelSubscriber: Boolean = false,
    @Json(name = "device_ids")
    val deviceIds: List<String> = emptyList(),
    @Json(name = "last_treatment")
    val lastTreatmentId: String? = null,
    @Json(name = "has_treatment_plan")
    val hasTreatmentPlan: Boolean = false,
    @Json(name = "treatment_plan")
    val treatmentPlan: TreatmentPlanLocalModel? = null,
    @Json(name = "tags")
    val tags: List<String> = emptyList(),
    @Json(name = "created_at")
    val createdDate: Long = System.currentTimeMillis(),
    @Json(name = "treatments")
    val treatments: List<String> = emptyList(),
    @Json(name = "groups")
    val groups: List<String> = emptyList(),
    @Json(name = "treatment_plan_image_url_phone")
    val imageTreatmentPlanPhoneUrl: String? = "",
    @Json(name = "treatment_plan_image_url_tablet")
    val imageTreatmentPlanTabletUrl: String? = "",
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "stripe_customer_id")
    val stripeCustomerId: String? = null
)
