/*
 * A compound view that shows a treatment intensity as three colored bars and a numeric label. The
 * constructor inflates the layout and reads the colors and the compact flag from styled attributes
 * once. setTreatmentIntensity later uses those stored values to color the bars and format the
 * label.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.zenrelin.R
import com.zenrelin.ui.databinding.ViewTreatmentIntensityBinding
import com.zenrelin.ui.ext.getThemeColor
import java.text.NumberFormat

class TreatmentIntensityView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The first access comes in init after inflate, so the bound child views already exist.
     */
    private val viewBinding by lazy { ViewTreatmentIntensityBinding.bind(this) }
    private val inactiveColor: Int
    private val activeColor: Int
    @StringRes
    private val labelResId: Int

    init {
        inflate(context, R.layout.view_treatment_intensity, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TreatmentIntensityView)
        activeColor = ta.getColor(R.styleable.TreatmentIntensityView_tivActiveColor, context.getThemeColor(R.attr._color_background))
        inactiveColor = ta.getColor(R.styleable.TreatmentIntensityView_tivInactiveColor, context.getThemeColor(R.attr._color_background_40))
        viewBinding.intensityLabel.setTextColor(
            ta.getColor(R.styleable.TreatmentIntensityView_tivLabelColor, context.getThemeColor(R.attr._color_txt))
        )
        // Compact defaults to true when the attribute is unset. It chooses both the label format
        // and the smaller start margin.
        val compact = ta.getBoolean(R.styleable.TreatmentIntensityView_tivCompact, true)
        labelResId = if (compact) {
            R.string.format_treatment_intensity_compact
        } else {
            R.string.format_treatment_intensity
        }
        viewBinding.intensityLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = ta.resources.getDimensionPixelSize(
                if (compact) R.dimen.default_margin_0_5x else R.dimen.default_margin_0_75x
            )
        }
        // Called after the last read because the typed array must not be used once recycled.
        ta.recycle()
    }

    fun setTreatmentIntensity(intensity: Int) {
        viewBinding.apply {
            // Clamped so that at least one bar is always active. For example, 0 shows 1, 5 shows
            // 3, and 2 activates the low and medium bars while leaving high inactive.
            val activeCount = intensity.coerceIn(1, 3)
            lowIndicatorBar.setBackgroundColor(if (activeCount >= 1) activeColor else inactiveColor)
            mediumIndicatorBar.setBackgroundColor(if (activeCount >= 2) activeColor else inactiveColor)
            highIndicatorBar.setBackgroundColor(if (activeCount >= 3) activeColor else inactiveColor)
            intensityLabel.text = resources.getString(labelResId, numberFormat.format(activeCount.toLong()))
        }
    }

    companion object {
        /**
         * Shared by every instance and created with the default locale when the companion is first
         * initialized.
         */
        private val numberFormat = NumberFormat.getInstance()
    }
}
