/*
 * Holds one payment card's stored fields and turns them into display strings and a Parcel form.
 * Name parts are split when the object is built, while the billing block, masked number and expiry
 * strings are computed lazily on first access and then cached per instance. writeToParcel and the
 * nested Creator form a matched pair that must write and read the same fields in the same order;
 * the companion exposes that Creator as CREATOR and holds the shared formatter used for the expiry
 * month.
 */
package com.zenrelin.data.stripe.model.card

import android.os.Parcel
import android.os.Parcelable
import strings.cardSanitize
import strings.notNull
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardFunding
import com.stripe.android.model.TokenizationMethod
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.LinkedHashMap

/**
 * Card details with their address checks and formatted display values.
 */
data class CardRepoModel(
  val id: String = "",
  val objectType: String = "card",
  val addressLine1: String? = null,
  val addressLine1Check: CardFieldCheckStatus = CardFieldCheckStatus.UNCHECKED,
  val addressLine2: String? = null,
  val addressCity: String? = null,
  val addressState: String? = null,
  val addressZip: String? = null,
  val addressZipCheck: CardFieldCheckStatus = CardFieldCheckStatus.UNCHECKED,
  val addressCountry: String? = null,
  val brand: CardBrand = CardBrand.Unknown,
  val expiryMonth: Int = 1,
  val expiryYear: Int = 2000,
  val countryCode: String = "US",
  val cvcCheckStatus: CardFieldCheckStatus = CardFieldCheckStatus.UNCHECKED,
  val fingerprint: String = "",
  val funding: CardFunding = CardFunding.Unknown,
  val last4: String = "0000",
  val metadata: Map<String, String>? = null,
  val name: String? = null,
  val dynamicLast4: String? = null,
  val tokenizedMethod: TokenizationMethod? = null,
  val isDefault: Boolean = false
) : Parcelable {
  
  /** Trimmed, non-empty parts of [name], split on whitespace. */
  private val nameComponents = name?.trim()?.split(Regex("""\s+"""))?.mapNotNull {
    it.trim().cardSanitize.takeIf { it.isNotEmpty() }
  }
  
  /**
   * For a name of "Ann Lee Smith" firstName is "Ann" and lastName is "Smith"; a one-word name
   * gives the same word for both, and a null name gives null for both.
   */
  val firstName: String? = nameComponents?.firstOrNull()
  
  val lastName: String? = nameComponents?.lastOrNull()
  
  /**
   * Builds up to three lines: the name, then the street lines with addressLine2 placed before
   * addressLine1 and joined by ", ", then city, state and zip. Each separator checks whether the
   * builder holds any text so far, not whether the previous field was present.
   */
  val billingInfoFormatted: String by lazy {
    StringBuilder().apply {
      // The name is appended as given, without trimming or cleaning, unlike the address parts
      // below.
      if (name != null) {
        append(name)
        append("\n")
      }
      val line2 = addressLine2.notNull().trim().cardSanitize.takeIf { it.isNotEmpty() }
      if (line2 != null) {
        append(line2)
      }
      val line1 = addressLine1.notNull().trim().cardSanitize.takeIf { it.isNotEmpty() }
      if (line1 != null) {
        if (line2 != null && line2.isNotEmpty()) {
          append(", ")
        }
        append(line1)
      }
      if (isNotEmpty()) {
        append('\n')
      }
      val city = addressCity.notNull().trim().cardSanitize.takeIf { it.isNotEmpty() }
      if (city != null) {
        append(city)
      }
      val state = addressState.notNull().trim().uppercase().takeIf { it.isNotEmpty() }
      if (state != null) {
        if (isNotEmpty()) {
          append(", ")
        }
        append(state)
      }
      val zip = addressZip.notNull().trim().uppercase().takeIf { it.isNotEmpty() }
      if (zip != null) {
        if (isNotEmpty()) {
          append(" ")
        }
        append(zip)
      }
    }.toString()
  }
  
  /**
   * Prefixes the last four digits with four middle-dot characters, so "4242" shows as "····4242".
   */
  val last4Formatted by lazy {
    "\u00b7\u00b7\u00b7\u00b7$last4"
  }
  
  /**
   * The "00" pattern pads to two digits, so 3 becomes "03"; the substring then keeps only the
   * first two characters, so 123 would give "12".
   */
  val expiryMonthFormatted by lazy {
    decimalFormat.format(expiryMonth).toString().substring(0, 2)
  }
  
  val expiryYearFormatted by lazy {
    "$expiryYear"
  }
  
  /**
   * @return 2 digit year as String
   */
  val expiryYearShortFormatted by lazy {
    // Keeps characters 2 and 3 of the year text, so the default 2000 gives "00". A year with fewer
    // than four digits throws StringIndexOutOfBoundsException.
    expiryYearFormatted.substring(2, 4)
  }
  
  override fun describeContents(): Int {
    return 0
  }
  
  /**
   * Enums are written by name, and each nullable non-String value is preceded by an int flag, 0
   * for null and 1 for present.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(objectType)
    out.writeString(addressLine1)
    out.writeString(addressLine1Check.name)
    out.writeString(addressLine2)
    out.writeString(addressCity)
    out.writeString(addressState)
    out.writeString(addressZip)
    out.writeString(addressZipCheck.name)
    out.writeString(addressCountry)
    out.writeString(brand.name)
    out.writeInt(expiryMonth)
    out.writeInt(expiryYear)
    out.writeString(countryCode)
    out.writeString(cvcCheckStatus.name)
    out.writeString(fingerprint)
    out.writeString(funding.name)
    out.writeString(last4)
    // Metadata is written as a presence flag, then the entry count, then alternating key and value
    // strings.
    if (metadata == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(metadata.size)
      metadata.entries.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }
    out.writeString(name)
    out.writeString(dynamicLast4)
    if (tokenizedMethod == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(tokenizedMethod.name)
    }
    out.writeInt(if (isDefault) 1 else 0)
  }
  
  class Creator : Parcelable.Creator<CardRepoModel> {
    override fun createFromParcel(parcel: Parcel): CardRepoModel {
      // The !! reads fail with a NullPointerException if the parcel holds null where a non-null
      // field is expected.
      val id = parcel.readString()!!
      val objectType = parcel.readString()!!
      val addressLine1 = parcel.readString()
      // valueOf throws IllegalArgumentException if the stored name matches no enum constant.
      val addressLine1Check = CardFieldCheckStatus.valueOf(parcel.readString()!!)
      val addressLine2 = parcel.readString()
      val addressCity = parcel.readString()
      val addressState = parcel.readString()
      val addressZip = parcel.readString()
      val addressZipCheck = CardFieldCheckStatus.valueOf(parcel.readString()!!)
      val addressCountry = parcel.readString()
      val brand = CardBrand.valueOf(parcel.readString()!!)
      val expiryMonth = parcel.readInt()
      val expiryYear = parcel.readInt()
      val countryCode = parcel.readString()!!
      val cvcCheckStatus = CardFieldCheckStatus.valueOf(parcel.readString()!!)
      val fingerprint = parcel.readString()!!
      val funding = CardFunding.valueOf(parcel.readString()!!)
      val last4 = parcel.readString()!!
      val metadata = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        // LinkedHashMap keeps the entries in the order they were written.
        LinkedHashMap<String, String>(size).apply {
          for (i in 0 until size) {
            set(parcel.readString()!!, parcel.readString()!!)
          }
        }
      }
      val name = parcel.readString()
      val dynamicLast4 = parcel.readString()
      val tokenizedMethod = if (parcel.readInt() == 0) null else TokenizationMethod.valueOf(parcel.readString()!!)
      // Any nonzero value reads as true, matching the 1 written for isDefault.
      val isDefault = parcel.readInt() != 0
      return CardRepoModel(
        id = id,
        objectType = objectType,
        addressLine1 = addressLine1,
        addressLine1Check = addressLine1Check,
        addressLine2 = addressLine2,
        addressCity = addressCity,
        addressState = addressState,
        addressZip = addressZip,
        addressZipCheck = addressZipCheck,
        addressCountry = addressCountry,
        brand = brand,
        expiryMonth = expiryMonth,
        expiryYear = expiryYear,
        countryCode = countryCode,
        cvcCheckStatus = cvcCheckStatus,
        fingerprint = fingerprint,
        funding = funding,
        last4 = last4,
        metadata = metadata,
        name = name,
        dynamicLast4 = dynamicLast4,
        tokenizedMethod = tokenizedMethod,
        isDefault = isDefault,
      )
    }
  
    override fun newArray(size: Int): Array<CardRepoModel?> {
      return arrayOfNulls(size)
    }
  }
  
  companion object {
    private const val pattern = "00"
    /**
     * One formatter instance is shared by every CardRepoModel for expiryMonthFormatted.
     */
    private val decimalFormat = DecimalFormat(pattern, DecimalFormatSymbols())

    @JvmField
    val CREATOR: Parcelable.Creator<CardRepoModel> = Creator()
  }
}
