package com.zenrelin.treatment.detail

import android.os.Bundle
import androidx.navigation.NavArgs

// Tham số điều hướng của màn hình chi tiết liệu pháp.
data class TreatmentFragmentArgs(
    val treatmentId: String,
    val autoplayTreatmentIds: Array<String>?
) : NavArgs {
    companion object {
        // Bóc tách dữ liệu từ Bundle gửi sang để khởi tạo đối tượng tham số
        @JvmStatic
        fun fromBundle(bundle: Bundle): TreatmentFragmentArgs {
            // The class loader is set so the Bundle can unmarshal values using this module's
            // classes.
            bundle.setClassLoader(TreatmentFragmentArgs::class.java.classLoader)
            val treatmentId: String
            // treatment_id is required. A missing key and a null value both throw
            // IllegalArgumentException.
            if (bundle.containsKey("treatment_id")) {
                treatmentId = bundle.getString("treatment_id")
                    ?: throw IllegalArgumentException("Argument \"treatment_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"treatment_id\" is missing and does not have an android:defaultValue")
            }
            // autoplayTreatmentIds is optional and is null when the key is absent.
            val autoplayTreatmentIds = if (bundle.containsKey("autoplayTreatmentIds")) {
                bundle.getStringArray("autoplayTreatmentIds")
            } else null
            return TreatmentFragmentArgs(treatmentId, autoplayTreatmentIds)
        }
    }
}
