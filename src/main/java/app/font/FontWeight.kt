package app.font

/**
 * Describes the weight of the glyphs in a font.
 */
class FontWeight(
    /**
     * The numeric value for the font weight. The value must be in range [1, 1000].
     * [Bold] corresponds to 700. [Normal] font weight corresponds to 400
     */
    val weight: Int,
) : Comparable<FontWeight> {

    /**
     * Compares this [FontWeight] with [other] by their numeric weights.
     *
     * Resulting negative int if this weight is lighter,
     * a positive value if the other weight is lighter
     */
    internal fun compareWeight(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override operator fun compareTo(other: FontWeight): Int = compareWeight(other)

    /**
     * Equality, hash and ordering all use weight alone, so FontWeight(700) equals Bold and
     * compareTo is consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun hashCode(): Int = weight.hashCode()

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        /** Light */
        val Light: FontWeight = FontWeight(300)

        /** Normal / regular / plain */
        val Normal: FontWeight = FontWeight(400)

        /** Medium */
        val Medium: FontWeight = FontWeight(500)

        /** Semi Bold */
        val SemiBold: FontWeight = FontWeight(600)

        /** Bold */
        val Bold: FontWeight = FontWeight(700)

        /**
         * A list of all weights in increasing order.
         */
        val ALL_WEIGHTS: List<FontWeight> =
            listOf(
                FontWeight(100), FontWeight(200), Light, Normal, Medium, SemiBold, Bold, FontWeight(800), FontWeight(900),
            )
    }

    /**
     * Every instance is checked, including the companion constants: 0 or 1001 throws
     * IllegalArgumentException.
     */
    init {
        require(weight in (MIN_FONT_WEIGHT..MAX_FONT_WEIGHT)) {
            "Font weight can be in range [$MIN_FONT_WEIGHT, $MAX_FONT_WEIGHT]. " +
                "Current value: $weight"
        }
    }
}

private const val MIN_FONT_WEIGHT = 1
private const val MAX_FONT_WEIGHT = 1000
