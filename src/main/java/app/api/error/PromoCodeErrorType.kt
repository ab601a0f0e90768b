/*
 * Promo code errors are split into two enums: seven specific kinds, and a single OTHER for every
 * remaining code.
 */
package app.api.error

/** The promo code errors the backend answers with codes 3016 to 3022, in that order. */
enum class PromoCodeErrorType {
    DOES_NOT_EXIST,
    INVALID_USER,
    EXPIRED,
    NOT_SCHEDULED,
    NO_MATCHING_ITEM,
    NO_MATCHING_ITEM_QUANTITY,
    NO_MATCHING_MIN_SUBTOTAL,
}

/** Any other promo code error (codes 3023 to 3050). */
enum class PromoCodeFallbackError {
    OTHER,
}
