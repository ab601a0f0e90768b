package com.zenrelin.treatment.detail

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.zenrelin.R
import com.zenrelin.treatment.databinding.FragmentTreatmentBinding
import com.zenrelin.ui.ext.LayoutChangesUntilListener
import com.zenrelin.ui.ext.addOnSizeChangeListener
import com.zenrelin.ui.ext.setAppBarOffset
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Bộ lắng nghe (listener) này xử lý WindowInsets cho màn hình chi tiết liệu pháp (Treatment).
 *
 * Trong phương thức [onApplyWindowInsets], chúng ta thực hiện:
 *  1. Cập nhật lề dưới cho nút "Bắt đầu liệu pháp" dựa trên chiều cao vùng Inset hệ thống.
 *  2. Cập nhật khoảng cách trên cho thanh công cụ đầu trang (toolbar).
 *  3. Một lần duy nhất (đánh dấu bằng biến [insetsApplied]), cấu hình nội dung dựa trên
 *     chiều cao view đã đo được.
 *  4. Gắn một listener để áp dụng cập nhật khi kích thước nội dung thay đổi.
 *
 * @param binding Đối tượng binding của Fragment.
 * @param fragment Instance của [TreatmentFragment].
 * @param insetsApplied Cờ kiểm tra xem việc xử lý WindowInsets đã được thực hiện hay chưa nhằm tránh chạy lặp lại.
 */
class TreatmentInsetsListener(
    private val binding: FragmentTreatmentBinding,
    private val fragment: TreatmentFragment,
    private val insetsApplied: Ref.BooleanRef,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = with(binding) {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Lề dưới của nút bắt đầu bằng 1.5x lề mặc định cộng phần inset dưới.
        btnTreatmentDetailStartTreatment.updateLayoutParams<MarginLayoutParams> {
            // Example: if the dimension resolves to 24 px and the bottom inset is 48 px, the
            // margin becomes 72 px.
            bottomMargin = fragment.resources.getDimension(
                R.dimen.default_margin_1_5x
            ).plus(insets.bottom)
                .roundToInt()
        }

        // Top padding is the top inset plus 12 dp. At density 2.0 and a 60 px inset, this gives 84
        // px.
        toolbarTreatmentDetail.updatePadding(
            top = insets.top.plus(12.0 * fragment.resources.displayMetrics.density)
                .roundToInt()
        )

        // Chỉ thực hiện cho lần đầu tiên.
        if (!insetsApplied.element) {
            // The flag is set before the setup runs, so later inset passes only update the margin
            // and padding above.
            insetsApplied.element = true

            // Despite the name, this holds 16 dp converted to pixels, for example 32.0 at density
            // 2.0.
            val descriptionMaxHeightDp =
                fragment.resources.displayMetrics.density * 16.0
            // Chiều cao của 3 dòng mô tả.
            val descriptionMaxHeightLines = txtTreatmentDetailDescription.lineHeight * 3

            val layoutRequested = fragment.requireView()
            // The root height is used directly only after a finished layout with a non-zero size.
            // Otherwise a layout listener waits for one.
            if (layoutRequested.isLaidOut && !layoutRequested.isLayoutRequested && layoutRequested.width > 0 && layoutRequested.height > 0) {
                TreatmentFragment.applyHeaderHeight(
                    binding,
                    descriptionMaxHeightDp,
                    descriptionMaxHeightLines,
                    fragment,
                    layoutRequested.height
                )

                // Content is configured again every time the root size changes afterwards.
                layoutRequested.addOnSizeChangeListener(
                    HeaderHeightListener(
                        binding, descriptionMaxHeightDp, descriptionMaxHeightLines, fragment
                    )
                )
                fragment.run {
                    viewBinding.run {
                        // The saved app bar offset is applied once and then cleared, so it is
                        // never restored twice.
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
            } else layoutRequested.addOnLayoutChangeListener(
                TreatmentLayoutChangeListener(
                    descriptionMaxHeightDp,
                    descriptionMaxHeightLines,
                    binding,
                    fragment
                )
            )
        }

        // Returning CONSUMED stops these insets from being dispatched further to child views.
        WindowInsetsCompat.CONSUMED
    }
}
