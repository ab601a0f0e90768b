/*
 * Gives locale wrappers value semantics based on the language tag.
 */
package app.locale

/** Wraps a [PlatformLocale] and compares instances by their language tag. */
class AppLocale(val platformLocale: PlatformLocale) {

    fun languageTag(): String {
        return platformLocale.javaLocale.toLanguageTag()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is AppLocale) {
            return false
        }
        if (this === other) {
            return true
        }
        // Two wrappers of distinct platform locales with equal tags are equal, and hashCode uses
        // the same tag, so both stay consistent in hash-based collections.
        return languageTag() == other.languageTag()
    }

    override fun hashCode(): Int {
        return languageTag().hashCode()
    }

    override fun toString(): String {
        return languageTag()
    }
}
