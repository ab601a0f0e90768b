package com.zenrelin.treatment.detail

import android.view.View
import android.view.View.OnLayoutChangeListener
import com.zenrelin.treatment.databinding.FragmentTreatmentBinding
import com.zenrelin.ui.ext.LayoutChangesUntilListener
import com.zenrelin.ui.ext.addOnSizeChangeListener
import com.zenrelin.ui.ext.setAppBarOffset

/**
 * Bộ lắng nghe thay đổi bố cục (Layout change listener) để đảm bảo rằng [TreatmentFragment]
 * chỉ cấu hình nội dung sau khi view có kích thước hợp lệ.
 *
 * Listener tự gỡ bỏ chính nó ngay khi view có chiều rộng và chiều cao khác 0.
 *
 * @param descriptionMaxHeightDp Chiều cao tối đa của vùng mô tả (quy đổi từ DP).
 * @param descriptionMaxHeightLines Chiều cao tối đa của vùng mô tả (tính bằng số dòng chữ).
 * @param binding Đối tượng binding của Fragment.
 * @param fragment Instance của [TreatmentFragment].
 */
class TreatmentLayoutChangeListener(
    private val descriptionMaxHeightDp: Double,
    private val descriptionMaxHeightLines: Int,
    private val binding: FragmentTreatmentBinding,
    private val fragment: TreatmentFragment,
) : OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Passes with zero width or height are ignored, and the listener stays registered until a
        // real size arrives.
        if (v.width == 0 || v.height == 0) return

        // The listener is removed before configuring, so this one-time setup cannot run again on
        // later layouts, including layouts caused by the work below.
        v.removeOnLayoutChangeListener(this)

        TreatmentFragment.applyHeaderHeight(
            binding,
            descriptionMaxHeightDp,
            descriptionMaxHeightLines,
            fragment,
            v.height
        )

        // This matches the immediate path in TreatmentInsetsListener, so both paths must stay in
        // sync.
        v.addOnSizeChangeListener(
            HeaderHeightListener(
                binding, descriptionMaxHeightDp, descriptionMaxHeightLines, fragment
            )
        )
        fragment.run {
            viewBinding.run {
                savedHeaderHeight?.let {
                    ablTreatmentDetail.setAppBarOffset(it)
                    savedHeaderHeight = null
                }

                nsvTreatmentDetail.addOnLayoutChangeListener(
                    LayoutChangesUntilListener(
                        ScrollRestoreListener(fragment, this),
                        nsvTreatmentDetail
                    )
                )
            }
        }
    }
}
