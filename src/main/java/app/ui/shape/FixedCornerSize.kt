package app.ui.shape

import unit.Density
import unit.Dp

/**
 * A [CornerSize] with a fixed size given in dp.
 */
class FixedCornerSize constructor(
    @JvmField val size: Float
) : CornerSize {

    /**
     * Converts [size] from dp into pixels; [shapeSize] is not used.
     * @param shapeSize size of the shape
     * @param density [Density] used for the conversion
     */
    override fun toPx(shapeSize: Long, density: Density): Float {
        // Only density matters here, so one instance gives the same pixel radius for any shape
        // size.
        return density.toPx(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedCornerSize) return false
        // Sizes are compared through Dp.isEqual rather than Float ==.
        if (!Dp.isEqual(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        // "$size" ends at the name, so ".dp" is literal text: size 4f prints "CornerSize(size =
        // 4.0.dp)".
        return "CornerSize(size = $size.dp)"
    }
}
