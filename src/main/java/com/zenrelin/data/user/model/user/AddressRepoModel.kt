/*
 * A parcelable address record whose display strings are derived lazily from its fields. Each
 * derived property is computed once on first access and is left out of the parcel, so it is
 * rebuilt from the fields after unparceling. The full label is built from fullName and
 * addressFormatted, which itself joins streetFormatted, cityStateFormatted and the postal code.
 */
package com.zenrelin.data.user.model.user

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import math.toDisplayValue
import text.letterAt
import text.textOrEmpty
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

@Parcelize
data class AddressRepoModel(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val phone: String? = null,
    val taxRate: Double = 0.0,
    val isDefault: Boolean = false,
) : Parcelable {

    @IgnoredOnParcel
    val currencySymbol = "$"

    /**
     * The pattern gives two decimals with space grouping, so a display value of 1234.5 becomes "$1
     * 234.50".
     */
    @IgnoredOnParcel
    val taxRateFormatted by lazy {
        "$currencySymbol${decimalFormat.format(taxRate.toDisplayValue())}"
    }

    @IgnoredOnParcel
    val hasRequiredShippingInfo by lazy {
        // Each field is checked without trimming, so a value made only of spaces counts as
        // present.
        firstName.isNotEmpty() && lastName.isNotEmpty() && address1.isNullOrEmpty()
            .not() && city.isNullOrEmpty().not() && state.isNullOrEmpty().not() && postalCode.isNullOrEmpty()
            .not() && phone.isNullOrEmpty().not()
    }

    @IgnoredOnParcel
    val fullName by lazy {
        "${firstName.trim().letterAt()} ${lastName.trim().letterAt()}".trim()
    }

    @IgnoredOnParcel
    val streetFormatted by lazy {
        buildString {
            // address2 comes first; address1 is joined with ", " only when address2 added
            // something.
            address2.textOrEmpty().trim().letterAt().takeIf { it.isNotEmpty() }?.let {
                append(it)
            }
            address1.textOrEmpty().trim().letterAt().takeIf { it.isNotEmpty() }?.let {
                if (isNotEmpty()) {
                    append(", ")
                }
                append(it)
            }
        }
    }

    @IgnoredOnParcel
    val cityStateFormatted by lazy {
        buildString {
            city.textOrEmpty().trim().letterAt().takeIf { it.isNotEmpty() }?.let {
                append(it)
            }
            // State is uppercased rather than passed through letterAt.
            state.textOrEmpty().trim().uppercase().takeIf { it.isNotEmpty() }?.let {
                if (isNotEmpty()) {
                    append(", ")
                }
                append(it)
            }
        }
    }

    @IgnoredOnParcel
    val addressFormatted by lazy {
        buildString {
            streetFormatted.textOrEmpty().takeIf { it.isNotEmpty() }?.let {
                append(it)
            }
            // The newline is always appended, even when the street line is empty.
            append('\n')
            cityStateFormatted.textOrEmpty().trim().takeIf { it.isNotEmpty() }?.let {
                append(it)
            }
            // The builder already holds at least the newline, so a space always precedes the
            // postal code, as in "Austin, TX 78701".
            postalCode.textOrEmpty().trim().uppercase().takeIf { it.isNotEmpty() }?.let {
                if (isNotEmpty()) {
                    append(" ")
                }
                append(it)
            }
        }
    }

    @IgnoredOnParcel
    val addressInfoFormatted by lazy {
        buildString {
            append(fullName)
            // Trimming drops the lone newline, so a name with no address gives just the name.
            addressFormatted.trim().takeIf { it.isNotEmpty() }?.let {
                append('\n')
                append(it)
            }
        }
    }

    companion object {
        private const val PATTERN = "#,###,##0.00"

        /**
         * Fixed symbols keep the output the same whatever the device locale.
         */
        private val decimalFormat = DecimalFormat(PATTERN, DecimalFormatSymbols().apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        })
    }
}
