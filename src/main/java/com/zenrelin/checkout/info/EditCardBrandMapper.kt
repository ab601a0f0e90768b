/*
 * Gives the saved card's brand, falling back to CardBrand.Unknown when the card or its brand is
 * null.
 */
package com.zenrelin.checkout.info

import com.stripe.android.model.CardBrand
import com.zenrelin.data.stripe.model.card.CardRepoModel
import kotlin.jvm.internal.Lambda

internal object EditCardBrandMapper : Lambda<CardBrand>(1), Function1<CardRepoModel?, CardBrand> {

  override fun invoke(card: CardRepoModel?): CardBrand = card?.brand ?: CardBrand.Unknown
}
