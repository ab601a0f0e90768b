package com.zenrelin.data.user.net.model.response.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.user.net.model.response.treatmentplan.TreatmentPlanNetModel
import java.util.Date

/**
 * The user as the backend sends it; the flat address fields are the default address, the list
 * holds all of them.
 */
@JsonClass(generateAdapter = true)
data class UserNetModel(
    @Json(name = "user_id") val id: String = "",
    @Json(name = "email") val email: String = "",
    @Json(name = "first_name") val firstName: String = "",
    @Json(name = "last_name") val lastName: String = "",
    @Json(name = "password") val password: String? = null,
    @Json(name = "address_1") val address1: String? = null,
    @Json(name = "address_2") val address2: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "postal_code") val postalCode: String? = null,
    @Json(name = "tax_rate") val taxRate: Double? = null,
    @Json(name = "addresses") val addresses: List<AddressNetModel> = emptyList(),
    @Json(name = "birthday") val birthday: Date? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "gel_subscriber") val isGelSubscriber: Boolean = false,
    @Json(name = "device_ids") val deviceIds: List<String> = emptyList(),
    @Json(name = "last_treatment") val lastTreatmentId: String? = null,
    @Json(name = "has_treatment_plan") val hasTreatmentPlan: Boolean = false,
    @Json(name = "treatment_plan") val treatmentPlan: TreatmentPlanNetModel? = null,
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "created_at") val createdDate: Date = Date(),
    @Json(name = "treatments") val treatments: List<String> = emptyList(),
    @Json(name = "groups") val groups: List<String> = emptyList(),
    @Json(name = "treatment_plan_image_url_phone") val imageTreatmentPlanPhoneUrl: String? = null,
    @Json(name = "treatment_plan_image_url_tablet") val imageTreatmentPlanTabletUrl: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "stripe_customer_id") val stripeCustomerId: String? = null,
)
