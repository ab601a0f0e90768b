/*
 * Holds an order's shipping name and address, parcels the fields in declaration order, and builds
 * display text lazily. Each formatted property is computed once, on first access, from the
 * immutable constructor values. shippingInfoFormatted builds on fullNameFormatted and
 * addressFormatted, which build on the per-field pieces. The lazy values sit outside the
 * constructor, so they are not parcelled and are not part of data-class equality.
 */
package com.zenrelin.data.shop.model.order

import android.os.Parcel
import android.os.Parcelable
import strings.capitalizeSentence
import text.orEmptyText

data class OrderShippingAddressRepoModel(
	val firstName: String = "",
	val lastName: String = "",
	val addressLine1: String? = null,
	val addressLine2: String? = null,
	val city: String? = null,
	val state: String? = null,
	val zip: String? = null
) : Parcelable {

	val firstNameFormatted by lazy {
		firstName.trim().capitalizeSentence()
	}

	val lastNameFormatted by lazy {
		lastName.trim().capitalizeSentence()
	}

	val fullNameFormatted by lazy {
		"$firstNameFormatted $lastNameFormatted".trim()
	}

	/**
	 * Builds "line2, line1" and then "city, STATE ZIP", dropping any part that is blank after
	 * trimming along with its separator. Street lines and city go through capitalizeSentence,
	 * while state and zip are upper-cased.
	 */
	val addressFormatted by lazy {
		val sb = StringBuilder()
		addressLine2.orEmptyText().trim().capitalizeSentence().let {
			it.takeIf { it.isNotEmpty() }?.let { sb.append(it) }
		}
		addressLine1.orEmptyText().trim().capitalizeSentence().let { value ->
			value.takeIf { it.isNotEmpty() }?.let {
				if (sb.isNotEmpty()) sb.append(", ")
				sb.append(it)
			}
		}
		// The newline is added only when a street part exists, so an address with only city, state
		// or zip data gets no leading blank line.
		if (sb.isNotEmpty()) sb.append("\n")
		city.orEmptyText().trim().capitalizeSentence().let { value ->
			value.takeIf { it.isNotEmpty() }?.let { sb.append(it) }
		}
		state.orEmptyText().trim().uppercase().let { value ->
			value.takeIf { it.isNotEmpty() }?.let {
				if (sb.isNotEmpty()) sb.append(", ")
				sb.append(it)
			}
		}
		zip.orEmptyText().trim().uppercase().let { value ->
			value.takeIf { it.isNotEmpty() }?.let {
				if (sb.isNotEmpty()) sb.append(" ")
				sb.append(it)
			}
		}
		sb.toString()
	}

	val shippingInfoFormatted by lazy {
		val sb = StringBuilder()
		sb.append(fullNameFormatted)
		// The address goes on its own line only when it is non-blank, so a name-only record yields
		// just the name.
		addressFormatted.trim().run {
			takeIf { it.isNotEmpty() }?.let {
				sb.append('\n')
				sb.append(it)
			}
		}
		sb.toString()
	}

	/**
	 * Reads in writeToParcel's order. The !! throws if a first or last name read back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(addressLine1)
		parcel.writeString(addressLine2)
		parcel.writeString(city)
		parcel.writeString(state)
		parcel.writeString(zip)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderShippingAddressRepoModel> {
		override fun createFromParcel(parcel: Parcel): OrderShippingAddressRepoModel = OrderShippingAddressRepoModel(parcel)
		override fun newArray(size: Int): Array<OrderShippingAddressRepoModel?> = arrayOfNulls(size)
	}
}
