/*
 * Builds a masked security code placeholder of middle dots, sized to the card brand's maximum CVC
 * length.
 */
package com.zenrelin.checkout.info

import com.zenrelin.data.stripe.model.card.CardRepoModel
import kotlin.jvm.internal.Lambda

internal object EditCardSecurityCodeFormatMapper : Lambda<String>(1), Function1<CardRepoModel?, String> {

  override fun invoke(card: CardRepoModel?): String {
    val brand = card?.brand
    // With no card or brand the placeholder has 3 dots; a brand whose maxCvcLength is 4 gives four
    // dots.
    val maxSecurityCodeLength = brand?.maxCvcLength ?: 3
    // Set secure text placeholder based on brand length
    return "\u00b7".repeat(maxSecurityCodeLength)
  }
}
