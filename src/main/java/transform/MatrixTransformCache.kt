/*
 * Caches a 4x4 float array and its inverse, both taken from an owner's android Matrix. Each is
 * recomputed only when its dirty flag is set and the owner's matrix no longer equals the copy kept
 * from the last computation. Each calculation clears its own flag, so matrixDirty or inverseDirty
 * must be set again to force a refresh. The ClockSource methods read the same untyped fields,
 * casting matrixSource to PlayerHolder and cache to ClockSource.
 */
package transform

import android.graphics.Matrix
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.platform.f0_2
import app.async.PlayerHolder
import media.ClockSource

class MatrixTransformCache : ClockSource {
    /**
     * Both flags start false, so the first calculate call returns an array straight from v_2.i()
     * without reading the owner.
     */
    var matrixDirty = false
    var inverseDirty = false
    var matrix: Any? = null
    var cache: Any? = null
    var matrixSource: Any? = null
    var inverseSource: Any? = null

    fun calculateMatrix(owner: f0_2): FloatArray {
        val result = matrix as FloatArray? ?: v_2.i().also { matrix = it }
        if (!matrixDirty) {
            return result
        }
        val targetMatrix = owner.matrix
        // android Matrix equality compares values, so the array is refilled only when the owner's
        // values differ from the kept copy.
        if (matrixSource as Matrix? != targetMatrix) {
            v_2.s(result, targetMatrix)
            val s = matrixSource as Matrix?
            if (s == null) {
                // A copy is kept rather than the owner's reference, so later changes to the
                // owner's matrix still compare unequal.
                matrixSource = Matrix(targetMatrix)
            } else {
                s.set(targetMatrix)
            }
        }
        matrixDirty = false
        return result
    }

    /**
     * Uses the same lazily allocated, dirty-checked scheme as calculateMatrix, with its own array
     * and kept copy, then inverts the 16 copied values in place by cofactor expansion.
     */
    fun calculateInverseMatrix(owner: f0_2): FloatArray {
        val result = cache as FloatArray? ?: v_2.i().also { cache = it }
        if (!inverseDirty) {
            return result
        }
        val targetMatrix = owner.matrix
        if (inverseSource as Matrix? != targetMatrix) {
            v_2.s(result, targetMatrix)
            val m00 = result[0]
            val m01 = result[1]
            val m02 = result[2]
            val m03 = result[3]
            val m10 = result[4]
            val m11 = result[5]
            val m12 = result[6]
            val m13 = result[7]
            val m20 = result[8]
            val m21 = result[9]
            val m22 = result[10]
            val m23 = result[11]
            val m30 = result[12]
            val m31 = result[13]
            val m32 = result[14]
            val m33 = result[15]
            // v0 to v5 are 2x2 determinants from the first eight values, c00 to c05 from the last
            // eight, and det combines them. Example: with scale 2 on the first two axes, v0 is 4,
            // c05 is 1 and every other term is 0, so det is 4 and result[0] is 2 * 1 / 4 = 0.5.
            val v0 = m00 * m11 - m01 * m10
            val v1 = m00 * m12 - m02 * m10
            val v2 = m00 * m13 - m03 * m10
            val v3 = m01 * m12 - m02 * m11
            val v4 = m01 * m13 - m03 * m11
            val v5 = m02 * m13 - m03 * m12
            val c00 = m20 * m31 - m21 * m30
            val c01 = m20 * m32 - m22 * m30
            val c02 = m20 * m33 - m23 * m30
            val c03 = m21 * m32 - m22 * m31
            val c04 = m21 * m33 - m23 * m31
            val c05 = m22 * m33 - m23 * m32
            var det = v0 * c05 - v1 * c04 + v2 * c03 + v3 * c02 - v4 * c01 + v5 * c00
            // A zero determinant leaves the array holding the values just copied from the owner,
            // with no inverse written.
            if (det != 0.0f) {
                det = 1.0f / det
                result[0] = (m11 * c05 - m12 * c04 + m13 * c03) * det
                result[1] = (-m01 * c05 + m02 * c04 - m03 * c03) * det
                result[2] = (m31 * v5 - m32 * v4 + m33 * v3) * det
                result[3] = (-m21 * v5 + m22 * v4 - m23 * v3) * det
                result[4] = (-m10 * c05 + m12 * c02 - m13 * c01) * det
                result[5] = (m00 * c05 - m02 * c02 + m03 * c01) * det
                result[6] = (-m30 * v5 + m32 * v2 - m33 * v1) * det
                result[7] = (m20 * v5 - m22 * v2 + m23 * v1) * det
                result[8] = (m10 * c04 - m11 * c02 + m13 * c00) * det
                result[9] = (-m00 * c04 + m01 * c02 - m03 * c00) * det
                result[10] = (m30 * v4 - m31 * v2 + m33 * v0) * det
                result[11] = (-m20 * v4 + m21 * v2 - m23 * v0) * det
                result[12] = (-m10 * c03 + m11 * c01 - m12 * c00) * det
                result[13] = (m00 * c03 - m01 * c01 + m02 * c00) * det
                result[14] = (-m30 * v3 + m31 * v1 - m32 * v0) * det
                result[15] = (m20 * v3 - m21 * v1 + m22 * v0) * det
            }

            val i = inverseSource as Matrix?
            if (i == null) {
                inverseSource = Matrix(targetMatrix)
            } else {
                i.set(targetMatrix)
            }
        }
        inverseDirty = false
        return result
    }

    /**
     * Chooses by matrixDirty: when it is true the position comes from matrixSource as a
     * PlayerHolder, otherwise from cache as a ClockSource.
     */
    override fun getPositionUs(): Long {
        return if (matrixDirty) {
            ((matrixSource as PlayerHolder).getPositionUs())
        } else {
            ((cache as ClockSource).getPositionUs())
        }
    }

    /**
     * When cache holds a ClockSource, the parameters go to it first and its resulting current
     * format is what reaches the PlayerHolder. Otherwise the given value is forwarded unchanged.
     */
    override fun setPlaybackParameters(format: com.google.android.exoplayer2.f0_2) {
        var format = format
        val clock = cache as ClockSource?
        if (clock != null) {
            clock.setPlaybackParameters(format)
            format = (cache as ClockSource).getCurrentFormat()
        }
        (matrixSource as PlayerHolder).setPlaybackParameters(format)
    }

    /**
     * Prefers the ClockSource in cache and falls back to the PlayerHolder's playbackParameters
     * when cache is null.
     */
    override fun getCurrentFormat(): com.google.android.exoplayer2.f0_2 {
        val clock = cache as ClockSource?
        return if (clock != null) clock.getCurrentFormat() else (matrixSource as PlayerHolder).playbackParameters
    }
}
