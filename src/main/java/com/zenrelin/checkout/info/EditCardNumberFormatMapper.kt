package com.zenrelin.checkout.info

import android.text.Editable
import com.zenrelin.data.stripe.model.card.CardRepoModel
import text.toEditable
import kotlin.jvm.internal.Lambda

/**
 * Shows only the formatted last four digits of the card.
 */
internal object EditCardNumberFormatMapper : Lambda<Editable?>(1), Function1<CardRepoModel?, Editable?> {

  /**
   * A null card still calls toEditable, with null as the receiver.
   */
  override fun invoke(card: CardRepoModel?): Editable? = card?.last4Formatted.toEditable()
}
