@file:JvmName("ApiErrorMapper")

package app.api.error

import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import core.ViewBindings

/**
 * Codes 3016 to 3022 each get their own type, codes 3023 to 3050 all share OTHER, and any code
 * outside 3016..3050 maps to null.
 */
val primaryCodeRange = 3016..3050
val secondaryCodeRange = 3023..3050

/**
 * Returns null for codes this mapper does not handle, so callers need their own fallback.
 */
fun ApiErrorResponse.mapToError(): ViewBindings? {
    return when (code) {
        in primaryCodeRange -> {
            when (code) {
                3016 -> PromoCodeErrorType.ERROR_3016
                3017 -> PromoCodeErrorType.ERROR_3017
                3018 -> PromoCodeErrorType.ERROR_3018
                3019 -> PromoCodeErrorType.ERROR_3019
                3020 -> PromoCodeErrorType.ERROR_3020
                3021 -> PromoCodeErrorType.ERROR_3021
                3022 -> PromoCodeErrorType.ERROR_3022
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
