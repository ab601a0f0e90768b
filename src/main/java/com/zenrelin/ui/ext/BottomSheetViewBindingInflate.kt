package com.zenrelin.ui.ext

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The same as the other viewBindingInflate overloads, for bottom sheets that hold their container. */
inline fun <reified B : ViewBinding, F> F.viewBindingInflate(): ViewBindingDelegate<F, B>
    where F : BottomSheetDialogFragment, F : ContainerHost =
    ViewBindingDelegate(this, B::class, bindingInflater(B::class.java))
