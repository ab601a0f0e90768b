/*
 * Creates view binding delegates for fragments and dialogs, using a reflective inflater of the
 * binding class.
 */
package com.zenrelin.ui.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrelin.ui.dialog.base.BaseDialogFragment
import com.zenrelin.ui.fragments.BaseViewBindingFragment

/**
 * Binding of this fragment's view, inflated on first access through the binding class's static
 * inflate(LayoutInflater, ViewGroup, boolean) and dropped when the view is destroyed.
 */
inline fun <reified B : ViewBinding> BaseViewBindingFragment<*>.viewBindingInflate():
    ViewBindingDelegate<BaseViewBindingFragment<*>, B> =
    ViewBindingDelegate(this, B::class, bindingInflater(B::class.java))

/** The same for dialogs. */
inline fun <reified B : ViewBinding> BaseDialogFragment<*, *, *, *>.viewBindingInflate():
    ViewBindingDelegate<BaseDialogFragment<*, *, *, *>, B> =
    ViewBindingDelegate(this, B::class, bindingInflater(B::class.java))

/**
 * Looks up the static inflate method once, so a binding class without it throws
 * NoSuchMethodException when the inflater is built, not on first use.
 */
fun <B : ViewBinding> bindingInflater(bindingClass: Class<B>): (LayoutInflater, ViewGroup?, Boolean) -> B {
    val inflate = bindingClass.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType,
    )
    // Invoked with a null receiver because inflate is static; the result is cast to the binding
    // class.
    return { inflater, container, attachToParent ->
        bindingClass.cast(inflate.invoke(null, inflater, container, attachToParent))!!
    }
}
