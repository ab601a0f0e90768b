/*
 * Describes one navigation step from the checkout screen to the checkout info screen. The
 * Navigation component reads actionId to pick the destination and arguments to fill its Bundle.
 * Each constructor value is stored under a key equal to its property name.
 */
package com.zenrelin.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.data.stripe.model.card.CardRepoModel
import java.io.Serializable

public data class ActionCheckoutFragmentToCheckoutInfoFragment(
  public val title: String,

  public val checkoutFillType: CheckoutFillInfoType,

  public val editCard: CardRepoModel?,

  public val editAddressId: String?,

  public val actionButtonCustomTitle: String?,

  public val isTopLabelVisible: Boolean,

  public val isCartIconVisible: Boolean
) : NavDirections {
  /**
   * A new Bundle is built on every read, so changes made to a returned Bundle do not carry over to
   * later reads.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("title", this.title)
    // Parcelable is checked before Serializable, so a type that implements both is stored as
    // Parcelable. Java enums are Serializable, so an enum takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(CheckoutFillInfoType::class.java)) {
      result.putParcelable("checkoutFillType", this.checkoutFillType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckoutFillInfoType::class.java)) {
      result.putSerializable("checkoutFillType", this.checkoutFillType as Serializable)
    } else {
      throw UnsupportedOperationException("${CheckoutFillInfoType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike checkoutFillType, a CardRepoModel that is neither Parcelable nor Serializable does
    // not throw; the editCard key is simply left out. A null editCard is stored as null.
    if (Parcelable::class.java.isAssignableFrom(CardRepoModel::class.java)) {
      result.putParcelable("editCard", this.editCard as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CardRepoModel::class.java)) {
      result.putSerializable("editCard", this.editCard as Serializable?)
    }
    // Null values are stored under their keys, so the receiver sees the key present with a null
    // value.
    result.putString("editAddressId", this.editAddressId)
    result.putString("actionButtonCustomTitle", this.actionButtonCustomTitle)
    result.putBoolean("isTopLabelVisible", this.isTopLabelVisible)
    result.putBoolean("isCartIconVisible", this.isCartIconVisible)
    return result
  }

  public override val actionId: Int = R.id.action_checkoutFragment_to_checkoutInfoFragment
}
