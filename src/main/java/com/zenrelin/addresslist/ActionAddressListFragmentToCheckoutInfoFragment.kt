/*
 * Carries the arguments for navigating from the address list to checkout info. Each read of
 * arguments builds a fresh Bundle under fixed string keys, which the receiver must read back by
 * the same names. Custom types are stored as Parcelable or Serializable, chosen at runtime.
 */
package com.zenrelin.addresslist

import android.os.Bundle
import android.os.Parcelable
import com.zenrelin.R
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.data.stripe.model.card.CardRepoModel
import java.io.Serializable

data class ActionAddressListFragmentToCheckoutInfoFragment(
    val title: String,
    val checkoutFillType: CheckoutFillInfoType,
    val editCard: CardRepoModel?,
    val editAddressId: String?,
    val actionButtonCustomTitle: String?,
    val isTopLabelVisible: Boolean,
    val isCartIconVisible: Boolean
) : androidx.navigation.NavDirections {
  override val actionId: Int = R.id.action_addressListFragment_to_checkoutInfoFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("title", this.title)
      // Parcelable is checked first, so a type that is both is stored as Parcelable; a type that
      // is neither throws on every read of arguments.
      if (Parcelable::class.java.isAssignableFrom(CheckoutFillInfoType::class.java)) {
        result.putParcelable("checkoutFillType", this.checkoutFillType as Parcelable)
      } else if(Serializable::class.java.isAssignableFrom(CheckoutFillInfoType::class.java)) {
        result.putSerializable("checkoutFillType", this.checkoutFillType as Serializable)
      } else {
        throw UnsupportedOperationException(CheckoutFillInfoType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null editCard is stored as null; if CardRepoModel were neither type, the key would be
      // skipped without error.
      if (Parcelable::class.java.isAssignableFrom(CardRepoModel::class.java)) {
        result.putParcelable("editCard", this.editCard as Parcelable?)
      } else if(Serializable::class.java.isAssignableFrom(CardRepoModel::class.java)) {
        result.putSerializable("editCard", this.editCard as Serializable?)
      }
      result.putString("editAddressId", this.editAddressId)
      result.putString("actionButtonCustomTitle", this.actionButtonCustomTitle)
      result.putBoolean("isTopLabelVisible", this.isTopLabelVisible)
      result.putBoolean("isCartIconVisible", this.isCartIconVisible)
      return result
    }
}
