/*
 * Deep link types keyed by the string expected in the uri's type query parameter; the lookup
 * companion is built from the enum class and UNDEFINED.
 */
package com.zenrelin.data.deeplink.model

import android.os.Parcelable
import enumcompanion.KeyedEnumCompanion
import enumkey.KeyedEnum
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DeepLinkType(override val key: String) : KeyedEnum<String>, Parcelable {
	OPEN_TREATMENT_DETAILS("open_treatment_details"),
	UNDEFINED("undefined");

	companion object : KeyedEnumCompanion<DeepLinkType>(
		DeepLinkType::class.java,
		UNDEFINED,
	)
}
