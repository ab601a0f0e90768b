/*
 * Maps an ApiErrorResponse's numeric code to a promo-code error enum. Codes 3016 to 3022 each pick
 * their own PromoCodeErrorType, 3023 to 3050 fall back to PromoCodeFallbackError.OTHER, and any
 * other code gives null.
 */
@file:JvmName("ApiErrorMapper")

package app.api.error

import com.zenrelin.commonKotlin.model.error.ApiErrorResponse

val primaryCodeRange = 3016..3050
/**
 * Lies inside primaryCodeRange and starts right after 3022, the last explicitly mapped code.
 */
val secondaryCodeRange = 3023..3050

/**
 * Results come from two enum types, so the return type is Enum<*>?. For example, 3030 is in the
 * outer range, matches no explicit case, is in the secondary range and gives OTHER, while 3051 or
 * 3015 gives null.
 */
fun ApiErrorResponse.mapToError(): Enum<*>? {
    return when (code) {
        in primaryCodeRange -> {
            when (code) {
                3016 -> PromoCodeErrorType.DOES_NOT_EXIST
                3017 -> PromoCodeErrorType.INVALID_USER
                3018 -> PromoCodeErrorType.EXPIRED
                3019 -> PromoCodeErrorType.NOT_SCHEDULED
                3020 -> PromoCodeErrorType.NO_MATCHING_ITEM
                3021 -> PromoCodeErrorType.NO_MATCHING_ITEM_QUANTITY
                3022 -> PromoCodeErrorType.NO_MATCHING_MIN_SUBTOTAL
                else -> {
                    when (code) {
                        in secondaryCodeRange -> {
                            PromoCodeFallbackError.OTHER
                        }

                        else -> {
                            return null
                        }
                    }
                }
            }
        }
        else -> {
            return null
        }
    }
}
