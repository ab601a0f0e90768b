/*
 * Immutable user record whose defaults let it be built with no arguments. The body's derived
 * values are lazy, so each is computed once per instance on first access, and copy() makes a new
 * instance that computes them again. Shipping details come from the single address chosen below.
 */
package com.zenrelin.data.user.model.user

import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.util.Date
import textformat.formatName

data class UserRepoModel(

    val id: String = "",
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val password: String? = null,
    val addresses: List<AddressRepoModel> = listOf(AddressRepoModel()),
    val birthday: Date? = null,
    val gender: String? = null,

    val isGelSubscriber: Boolean = false,

    val deviceIds: List<String> = listOf(),
    val lastTreatmentId: String? = null,

    val hasTreatmentPlan: Boolean = false,
    val treatmentPlan: TreatmentPlanRepoModel? = null,
    val tags: List<String> = listOf(),

    val createdDate: Date = Date(),
    val treatments: List<String> = listOf(),

    val groups: List<String> = listOf(),

    val imageTreatmentPlanPhoneUrl: String? = "",
    val imageTreatmentPlanTabletUrl: String? = "",

    val phone: String? = null,
    val stripeCustomerId: String? = null,

    ) {
    /**
     * Gets the default address out of the user's list of [addresses],
     * or the first available address if no default been set,
     * or a default empty [AddressRepoModel] if [addresses] is empty
     */
    val address by lazy {
        // Example: with [A, B] where only B is default, B is used; with neither default, A is
        // used. The constructor default holds one empty AddressRepoModel, so this last fallback
        // runs only for an explicitly empty list.
        addresses.firstOrNull { it.isDefault } ?: addresses.firstOrNull() ?: AddressRepoModel()
    }

    /**
     * Both shipping values read from the chosen address, not from the whole list.
     */
    val hasRequiredShippingInfo by lazy { address.hasRequiredShippingInfo }

    val shippingInfoFormatted by lazy { address.addressInfoFormatted }

    /**
     * trim drops the joining space when either formatted part is empty.
     */
    val fullName by lazy { "$firstNameFormatted $lastNameFormatted".trim() }
    val firstNameFormatted by lazy { firstName.trim().formatName() }
    val lastNameFormatted by lazy { lastName.trim().formatName() }
}
