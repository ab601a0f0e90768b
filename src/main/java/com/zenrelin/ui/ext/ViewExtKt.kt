/*
 * Standalone helpers for views, text fields, the window and LiveData. They cover giving one
 * listener to many views, comparing and replacing EditText text, reacting to focus loss, and
 * colouring the status bar. They also find a measure mode, build mediator LiveData from several
 * sources and limit a CvcEditText's length. They share no state, and each works only on the
 * objects passed to it.
 */
package com.zenrelin.ui.ext

import android.graphics.Color
import android.os.Build
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import clicks.ThrottledClickListener
import com.stripe.android.view.CvcEditText
import strings.toStringOrEmpty

@Suppress("NOTHING_TO_INLINE")
inline fun View.OnClickListener.setThrottledClickListeners(
    vararg views: View
) =
    views.forEach {
        // A new ThrottledClickListener is built for each view, so the views never share one
        // wrapper instance.
        it.setOnClickListener(ThrottledClickListener(this))
    }

/**
 * Both forms would compile to the same JVM parameter list, so JvmName keeps their JVM signatures
 * apart.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("setThrottledClickListenersFor")
inline fun setThrottledClickListeners(
    listener: View.OnClickListener,
    vararg views: View
) =
    listener.setThrottledClickListeners(*views)

/**
 * A null listener removes the click listener from every view.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun setOnClickListeners(
    listener: View.OnClickListener?,
    vararg views: View
) =
    views.forEach { it.setOnClickListener(listener) }

@Suppress("NOTHING_TO_INLINE")
inline fun setOnLongClickListeners(
    listener: View.OnLongClickListener?,
    vararg views: View
) =
    views.forEach { it.setOnLongClickListener(listener) }

fun EditText.hasSameText(newText: CharSequence?): Boolean =
    text.toStringOrEmpty() == newText.toStringOrEmpty()

/**
 * Wraps any existing focus listener rather than replacing it. Calling this twice nests the
 * wrappers, so both onFocusLost callbacks run, inner first.
 */
fun EditText.setOnFocusLostListener(onFocusLost: () -> Unit) {
    val oldListener = onFocusChangeListener
    onFocusChangeListener = FocusLostListener(oldListener, onFocusLost)
}

// Null when both values are empty; otherwise false only when both are set and equal.
fun <T : CharSequence> LiveData<T>?.isNotEqualWhenBothSet(other: MutableLiveData<T>?): Boolean? {
    // A null receiver or null other counts as empty here.
    if (this?.value.isNullOrEmpty() && other?.value.isNullOrEmpty())
        return null
    val equal = this?.value == other?.value
    val bothSet = !this?.value.isNullOrEmpty() && !other?.value.isNullOrEmpty()
    // For example, "a" and "a" give false and "a" and "b" give true. "a" paired with an empty or
    // null value also gives true, because the pair is not both set.
    return !(if (bothSet) equal else false)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Int.getMeasureMode(): MeasureMode {
    val mode = View.MeasureSpec.getMode(this)
    return MeasureMode.values().first { it.mode == mode }
}

fun <T> filterLiveData(
    sources: Array<LiveData<*>>,
    predicate: (T?, Array<LiveData<*>>) -> T
) =
    MediatorTypedLiveData(sources, predicate, true)

fun <T> mediatorLiveData(
    sources: Array<LiveData<*>>,
    onChanged: (MediatorLiveData<T>) -> Unit
): MediatorLiveData<T> {
    val livedata = MediatorLiveData<T>()

    // Each source gets its own new Observer. A source listed twice is therefore added with a
    // different observer, which MediatorLiveData rejects with an exception.
    sources.forEach { source ->
        livedata.addSource(source, Observer<Any?> { onChanged(livedata) })
    }

    // Runs once immediately so the mediator starts with a computed value. After that, it runs on
    // each emission from any source while the mediator is active, and the callback must set the
    // mediator's value itself.
    onChanged(livedata)

    return livedata
}

// Emits only non-null values that differ from the last one seen, reporting each change.
fun <T> distinctNotNullValues(
    source: MediatorLiveData<T>,
    onDistinct: (old: T, new: T) -> Unit
): DistinctNotNullLiveData<T> {
    val liveData = DistinctNotNullLiveData<T>()
    // Seeds lastValue from the source's current value, so a first emission equal to it is not
    // reported.
    source.value?.let { liveData.lastValue = it }
    liveData.addSource(source, Observer { new ->
        val old = liveData.lastValue
        // The first non-null value only primes lastValue; nothing is emitted and onDistinct is not
        // called.
        if (old == null && new != null)
            liveData.lastValue = new
        // For example, with lastValue 1 and then 1, 2 arriving, the 1 is ignored, while 2 is
        // emitted and onDistinct(1, 2) runs. Null emissions are dropped and leave lastValue
        // unchanged.
        if (old != null && new != null && old != new) {
            liveData.value = new
            onDistinct(old, new)
            liveData.lastValue = new
        }
    })
    return liveData
}

fun Window.setStatusBarColorCompat(@ColorInt color: Int) {
    // statusBarColor only shows when translucent status is off and system bar backgrounds are
    // drawn, so both flags are set first.
    this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Below API 23, a colour that is not fully transparent and has contrast under 10 with white
    // becomes black at alpha 127. White, for example, has contrast 1 and is replaced. In every
    // other case the colour is used as given.
    statusBarColor = if (
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
        Color.alpha(color) != 0 &&
        ColorUtils.calculateContrast(color, Color.WHITE) < 10.0
    ) {
        ColorUtils.setAlphaComponent(Color.BLACK, 127)
    } else color
}

fun EditText.setTextKeepingSelection(newText: CharSequence?) {
    val oldText = text
    // Returns early when the string content already matches, so setText is not called and the
    // cursor stays where it is.
    if (oldText.toStringOrEmpty().equals(newText.toStringOrEmpty()))
        return
    val selectionStart = selectionStart
    val selectionEnd = selectionEnd
    setText(newText)
    // Offsets are clamped to the text as set, which input filters may have made shorter than
    // newText. A cursor at 8 in a 5-character result lands at 5, and a selection of -1 becomes 0.
    // runCatching discards anything setSelection still throws.
    kotlin.runCatching {
        setSelection(
            selectionStart.coerceIn(0, text.toStringOrEmpty().length),
            selectionEnd.coerceIn(0, text.toStringOrEmpty().length)
        )
    }
}

fun CvcEditText.setMaxLength(maxLength: Int) {
    val filterList = filters?.toMutableList()
    // Takes the largest LengthFilter limit, or null when there is no LengthFilter.
    val currentMax = filterList?.filterIsInstance<InputFilter.LengthFilter>()?.maxOfOrNull { it.max }
    // Leaves the filters untouched when the current limit already equals maxLength.
    if (currentMax != null && maxLength == currentMax) return
    // This local filters shadows the view's filters property, which is why setFilters is called
    // explicitly below.
    val filters = (filterList ?: ArrayList())
        .apply { removeAll(MaxLengthFilterPredicate) }
    // Zero or a negative value leaves no length limit. For example, [A, LengthFilter(3)] with 4
    // becomes [A, LengthFilter(4)].
    if (maxLength > 0)
        filters.add(InputFilter.LengthFilter(maxLength))
    setFilters(filters.toTypedArray())
}
