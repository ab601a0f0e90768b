/*
 * Small standalone helpers with no shared state: bit-flag combining and testing, transition start
 * and end on a ViewGroup with exceptions swallowed, bounds-checked child lookup on a LinearLayout,
 * and a Bundle writer that picks the typed put method from the value's runtime type.
 */
package com.zenrelin.ui.ext

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import java.io.Serializable

/**
 * Folds every flag into an accumulator that starts at 0 with bitwise or; e.g. 1, 4 gives 5, and no
 * arguments give 0.
 */
fun combineFlags(vararg flags: Int): Int =
    flags.fold(0) { arg1, arg2 -> arg1 or arg2 }


/**
 * True only when every bit of flags is already set in the receiver: 5 hasFlags 4 gives 5 or 4 = 5,
 * so true; 5 hasFlags 2 gives 7, not 5, so false; flags of 0 are always true.
 */
infix fun Int.hasFlags(flags: Int): Boolean =
    (flags or this) == this


/**
 * Any exception from ending transitions is caught and dropped, so callers never see a failure.
 */
fun ViewGroup.endTransitionsSafely() {
    try {
        TransitionManager.endTransitions(this)
    } catch (e: Exception) {
    }
}


operator fun LinearLayout.get(index: Int): View? {
    // An empty layout or an index outside 0 until childCount yields null instead of the exception
    // getChildAt could raise.
    return if (childCount > 0 && index >= 0 && index < childCount) {
        getChildAt(index)
    } else {
        null
    }
}

fun Bundle.putAny(key: String, value: Any?) {
    // Branches are tried top to bottom and the first type that matches wins, so the order of the
    // checks decides which put method a value reaches.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is Byte -> putByte(key, value)
        is Char -> putChar(key, value)
        is Short -> putShort(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is CharSequence -> putCharSequence(key, value)
        is String -> putString(key, value)
        is Serializable -> putSerializable(key, value)
        is Parcelable -> putParcelable(key, value)
        is Bundle -> putBundle(key, value)
        is IBinder -> putBinder(key, value)
        is Size -> putSize(key, value)
        is SizeF -> putSizeF(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is ByteArray -> putByteArray(key, value)
        is CharArray -> putCharArray(key, value)
        is ShortArray -> putShortArray(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is FloatArray -> putFloatArray(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is ArrayList<*> -> {
            value as ArrayList<Int>
            putIntegerArrayList(key, value)
        }
        is Array<*> -> {
            when {
                // Arrays are told apart by component type, tested as CharSequence, then String,
                // then Parcelable; any other array throws NotImplementedError naming its class.
                value.isArrayOf<CharSequence>() -> {
                    putCharSequenceArray(key, value as Array<out CharSequence>)
                }
                value.isArrayOf<String>() -> {
                    putStringArray(key, value as Array<out String>)
                }
                value.isArrayOf<Parcelable>() -> {
                    putParcelableArray(key, value as Array<out Parcelable>)
                }
                else -> {
                    val className = value::class.java

                    throw NotImplementedError(
                        "Specific type ($className) either not supported or implemented by Bundle. Add respective implementation to com.zenrelin.ui.ext.BundleExt.kt Bundle.set extension"
                    )
                }
            }
        }
        is SparseArray<*> -> {
            value as SparseArray<Parcelable>
            putSparseParcelableArray(key, value)
        }
        // A null value removes the key, so later reads find it absent rather than holding an
        // explicit null.
        null -> {
            if (containsKey(key)) remove(key)
        }
        else -> {
            // Any type not matched above throws NotImplementedError carrying its class.
            val className = value::class.java

            throw NotImplementedError(
                "Specific type ($className) either not supported or implemented by Bundle. Add respective implementation to com.zenrelin.ui.ext.BundleExt.kt Bundle.set extension"
            )
        }
    }
}

fun ViewGroup.beginTransitionSafely(transition: Transition?) {
    try {
        // Running transitions are ended first so the new delayed transition starts from the
        // current state; a null transition lets TransitionManager use its default, and exceptions
        // are dropped.
        TransitionManager.endTransitions(this)
        TransitionManager.beginDelayedTransition(this, transition)
    } catch (e: Exception) {
    }
}
