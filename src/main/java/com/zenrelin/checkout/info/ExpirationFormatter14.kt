package com.zenrelin.checkout.info

import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import dates.yearString
import formatting.twoDigitFormat
import kotlin.jvm.internal.Lambda

/**
 * Sets the card expiration field text to the month followed by a forward slash and the two-digit
 * year when the observed month and year differ from the field's validated date (month 1, year 0
 * when the field has no validated date).
 */
internal class ExpirationFormatter14(private val binding: FragmentCheckoutInfoBinding) :
    Lambda<Unit>(1),
    Function1<Pair<Int, Int>, Unit> {
    /**
     * With a validated date the pair compares equal to itself, so the text is rewritten only when
     * none exists.
     */
    override fun invoke(_expirationDate: Pair<Int, Int>) {
        val (month, year) = _expirationDate
        val (validatedMonth, validatedYear) =
            if (binding.etxtCheckoutInfoCardExpiration.validatedDate != null) month to year else 1 to 0
        // Without a validated date, month 1 with year 0 leaves the field untouched.
        if (validatedMonth != month || validatedYear != year)
            binding.etxtCheckoutInfoCardExpiration.setText(
                buildString {
                    // Month 0 becomes 1 and 14 becomes 12; the formatted month needs at least two
                    // characters or substring throws.
                    append(twoDigitFormat.format(month.coerceIn(1, 12)).substring(0, 2))
                    append("/")
                    // Years before 2000 become 2000; if yearString(2027) is "2027", this slice
                    // gives "27".
                    append(yearString(if (year < 2_000) 2_000 else year).substring(2, 4))
                }
            )
    }
}
