/*
 * Shows bitmap drawables scaled to cover the padded content area and centred, using a matrix it
 * builds itself; any other drawable is shown with CENTER_INSIDE. setImageDrawable picks the scale
 * type. Every change of size, padding or bitmap drawable goes through updateImageMatrix, which
 * returns early until the view is attached and has nonzero width and height. imageMatrix and
 * contentRect are reused on each pass rather than reallocated.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CenterMatrixImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val imageMatrix = Matrix()
    private val contentRect = RectF()

    init {
        scaleType = ScaleType.CENTER_INSIDE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageMatrix()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        updateImageMatrix()
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(start, top, end, bottom)
        updateImageMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)

        val bitmapDrawable = drawable as? BitmapDrawable
        if (bitmapDrawable != null) {
            // The MATRIX scale type is required for the matrix set in updateImageMatrix to be used
            // when drawing.
            scaleType = ScaleType.MATRIX
            updateImageMatrix()
        } else {
            // setImageDrawable can run from the superclass constructor before this class's fields
            // are initialised, so imageMatrix may still be null here despite its non-null type.
            @Suppress("SENSELESS_COMPARISON")
            if (imageMatrix != null) {
                imageMatrix.reset()
                setImageMatrix(imageMatrix)
            }
            scaleType = ScaleType.CENTER_INSIDE
        }
    }

    private fun updateImageMatrix() {
        val bitmapDrawable = drawable as? BitmapDrawable

        // Without an attached view that has a size, width and height are not final, so the matrix
        // is left alone until onSizeChanged runs again.
        if (parent == null || bitmapDrawable == null || !isAttachedToWindow || width == 0 || height == 0) {
            return
        }

        imageMatrix.reset()

        val paddingStart = paddingLeft
        val paddingEnd = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom

        val scaledWidth = width.toFloat()
        val scaledHeight = height.toFloat()

        contentRect.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            scaledWidth - paddingEnd,
            scaledHeight - paddingBottom
        )

        val imageHeight = bitmapDrawable.intrinsicHeight.toFloat()
        val imageWidth = bitmapDrawable.intrinsicWidth.toFloat()

        // Scales to fill the content height first, and switches to filling the width if that
        // leaves a horizontal gap, so the image covers both axes. For content 300x200 and a
        // 100x100 bitmap, ratio 2 gives width 200 < 300, so the ratio becomes 3 and the 300x300
        // image is shifted by (200 - 300) / 2 = -50 vertically.
        var scaleRatio = contentRect.height() / imageHeight
        var scaledImageWidth = imageWidth * scaleRatio
        var scaledImageHeight = imageHeight * scaleRatio

        if (scaledImageWidth < contentRect.width()) {
            scaleRatio = contentRect.width() / imageWidth
            scaledImageWidth = contentRect.width()
            scaledImageHeight = scaledImageWidth / (imageWidth / imageHeight)
        }

        imageMatrix.setScale(scaleRatio, scaleRatio, 0F, 0F)
        imageMatrix.postTranslate(
            (contentRect.width() - scaledImageWidth) / 2F,
            (contentRect.height() - scaledImageHeight) / 2F
        )

        setImageMatrix(imageMatrix)
    }
}
