/*
 * Extension helpers for Android fragments, views and contexts. They cover soft keyboard control,
 * theme color lookup, navigation, opening app settings, argument checks, window insets, status bar
 * flags, and scrolling of NestedScrollView and RecyclerView. The navigation helpers hide the
 * keyboard before calling the NavController, and both keyboard helpers get the service through
 * getInputMethodManager, which throws when it is missing. scrollToChild either calls
 * scrollToChildNow at once or posts that call to a main-thread Handler, which is cleared when the
 * scroll view is detached.
 */
@file:JvmName("UiExtKt")

package com.zenrelin.ui.ext

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import scroll.PositionSmoothScroller
import com.zenrelin.R
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import java.util.NoSuchElementException
import kotlin.math.abs

fun addOnItemMaxDimensionChangeListener(recyclerView: RecyclerView, callback: (maxDimension: Int) -> Unit)
{
    // Registers an OffsetScrollListener whose constructor gets, in order, a no-op lambda, the
    // caller's callback, a lambda that reads a view's width and a lambda that reads a view's
    // height.
    val boundsListener: (View) -> Int = { it.height }
    val listener: (View) -> Int = { it.width }
    val onLayoutChangeListener: (Int) -> Unit = {}
    recyclerView.addOnScrollListener(OffsetScrollListener(onLayoutChangeListener, callback, listener, boundsListener))
}

fun Fragment.hideKeyboard()
{
    // Does nothing when the fragment has no activity. When nothing has focus, a new unattached
    // View stands in for the focused one.
    activity?.let { hostingActivity ->
        (hostingActivity.currentFocus ?: View(hostingActivity)).apply {
            clearFocus()
            (getInputMethodManager(hostingActivity) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
        }
    }
}

@ColorInt
fun Context.getThemeColor(@AttrRes themeAttr: Int): Int
{
    // Resolves just one attribute, so its value sits at index 0 of the TypedArray.
    val typedArray = obtainStyledAttributes(intArrayOf(themeAttr))
    if (!typedArray.hasValue(0))
        // Throws when the current theme does not define the attribute, so the TRANSPARENT fallback
        // below is not what callers get for an undefined attribute.
        throw IllegalArgumentException("Attribute not defined in set.")

    @ColorInt
    val color = typedArray.getColor(0, Color.TRANSPARENT)
    // The color is already read into a local Int, because a TypedArray must not be read after
    // recycle.
    typedArray.recycle()
    return color
}

/**
 * Whether the current configuration is a tablet, as given by [R.bool.is_tablet].
 */
fun Context.isTablet() = resources.getBoolean(R.bool.is_tablet)

/**
 * Hide keyboard and navigate to another destination by ID
 */
fun Fragment.navigateToDestination(@IdRes actionId: Int)
{
    hideKeyboard()
    // Navigates with no arguments and no NavOptions.
    findNavController().navigate(actionId, null, null)
}

/**
 * Hide keyboard and navigate on the graph directly
 */
fun Fragment.navigateToDirection(directions: NavDirections)
{
    hideKeyboard()
    val navController = findNavController()
    // Sends the directions' action ID and argument Bundle to the controller, with no NavOptions.
    navController.navigate(directions.actionId, directions.arguments, null)
}

/**
 * Hide keyboard first, then pop the fragment's back stack.
 */
fun Fragment.navigateUp()
{
    hideKeyboard()
    findNavController().popBackStack()
}

/**
 * Hide keyboard and navigate up. When this is the only destination on the back stack,
 * the controller relaunches the deep link task up to the parent destination instead.
 */
fun Fragment.handleDeepLinkBack()
{
    hideKeyboard()
    findNavController().navigateUp()
}

/**
 * Opens the system details screen for this app through a "package:" URI built from the context's
 * package name. requireContext throws if the fragment is not attached.
 */
fun Fragment.openAppSettings() =
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${requireContext().packageName}")
        ).addCategory(Intent.CATEGORY_DEFAULT)
         .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

fun BaseViewBindingFragment<*>.showKeyboardFor(focusView: View)
{
    val context = requireContext()
    // Focus is requested first because showSoftInput targets the view passed to it, and that view
    // should hold focus.
    focusView.requestFocus()
    (getInputMethodManager(context) as InputMethodManager).showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.requireStringArgument(key: String): String
{
    val args = requireArguments()
    // A missing key raises NoSuchElementException. This keeps it apart from a key that is present
    // but holds null or a non-String value, which getString returns as null and which raises
    // NullPointerException below.
    if (!args.containsKey(key))
    {
        throw NoSuchElementException("Fragment ($this) arguments is missing key: $key")
    }

    return args.getString(key) ?: throw NullPointerException("Fragment ($this) argument is null: $key")
}

/**
 * Pads [view] by the system bar insets delivered to this fragment's root view.
 */
fun BaseViewBindingFragment<*>.requestApplyInsets(view: View)
{
    // The listener goes on the fragment's root view and replaces any listener already set there.
    // Only the bottom system bar inset is applied to view, so a 48 px navigation bar gives view 48
    // px of bottom padding and leaves its other padding as it was.
    ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, applyInsets ->
        view.updatePadding(bottom = applyInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        // Returns the insets unconsumed, so they still reach the root's children.
        applyInsets
    }
}

fun BaseViewBindingFragment<*>.setLightStatusBar(statusIsDark: Boolean)
{
    // The status bar is made transparent before the visibility flags are changed.
    this@setLightStatusBar.activity?.window?.let { window ->
        window.setStatusBarColorCompat(Color.TRANSPARENT)
    }
    val decorView = this@setLightStatusBar.activity?.window?.decorView
    // Starts from the decor view's current flags, or from 0 when there is no activity or window.
    // In that case the final assignment does nothing.
    var flags: Int = decorView?.systemUiVisibility ?: 0

    // Gives combineFlags the current flags with the three layout flags, so content is laid out
    // behind the system bars.
    flags = combineFlags(
        flags,
        SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
        SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
        SYSTEM_UI_FLAG_LAYOUT_STABLE
    )

    // Masks out the immersive, hide-navigation and fullscreen flags combined, so the bars stay
    // shown.
    flags = flags and combineFlags(
        SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
        SYSTEM_UI_FLAG_HIDE_NAVIGATION,
        SYSTEM_UI_FLAG_FULLSCREEN
    ).inv()


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
        // Only on API 23 and above: true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and false clears
        // it.
        flags = if (statusIsDark)
        {
            flags or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        else
        {
            flags and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    this@setLightStatusBar.activity?.window?.decorView?.systemUiVisibility = flags
}

fun getInputMethodManager(context: Context): Any
{
    // Throws a RuntimeException naming the class when the service lookup returns null.
    return ContextCompat.getSystemService(
        context,
        InputMethodManager::class.java
    ) ?: throw RuntimeException("Received null for system service class ${InputMethodManager::class.java}!")
}

/**
 * Scrolls so that [childView] becomes visible, right away or after [delayMillis].
 */
fun NestedScrollView.scrollToChild(
    childView: View, marginAdjust: Int = 0,
    scrollTargetSide : ScrollTargetSide = ScrollTargetSide.CLOSER,
    onBottom : Boolean = false,
    delayMillis : Long = 0)
{
    // With a positive delay, the scroll is posted to a Handler created for this call only, so
    // removing its callbacks drops just this pending scroll.
    if (delayMillis > 0)
    {
        val handler = Handler(Looper.getMainLooper())
        // Drop the pending scroll once this view leaves the window
        this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener
        {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View)
            {
                removeOnAttachStateChangeListener(this)
                handler.removeCallbacksAndMessages(null)
            }
        })
        // marginAdjust is passed as marginStart, marginEnd is 0 and no transform is given.
        handler.postDelayed(
            { scrollToChildNow(childView, onBottom, scrollTargetSide, marginAdjust, 0, null) },
            delayMillis
        )
    }
    else
        scrollToChildNow(childView, onBottom, scrollTargetSide, marginAdjust, 0, null)
}

/**
 * Scrolls to [childView] unless it is already fully visible and [onBottom] is false.
 * [transform] may adjust the computed target scroll position.
 */
fun NestedScrollView.scrollToChildNow(
    childView: View?,
    onBottom: Boolean,
    scrollTargetSide: ScrollTargetSide,
    marginStart: Int,
    marginEnd: Int,
    transform: ((Int, Int) -> Pair<Int, Int>)?)
{
    // Returns without scrolling if the scroll view or the child is not attached, or if the scroll
    // view has no children.
    if (childCount == 0 || !isAttachedToWindow) return
    if (childView == null || !childView.isAttachedToWindow) return
    // Expects the single scroll child to be a ViewGroup, and does nothing otherwise.
    val content = getChildAt(0) as? ViewGroup ?: return

    // Stops any nested scroll or fling already in progress, of both types, so it does not carry on
    // against the new smooth scroll.
    stopNestedScroll(ViewCompat.TYPE_TOUCH)
    stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    val rect = Rect()
    childView.getDrawingRect(rect)
    // Converts the child's bounds into the content view's coordinates, which are then compared
    // with scrollX and scrollY.
    content.offsetDescendantRectToMyCoords(childView, rect)

    val visibleLeft = scrollX
    val visibleRight = width + visibleLeft
    val visibleTop = scrollY
    val visibleBottom = height + visibleTop
    // A child that is fully visible on both axes is left alone unless onBottom forces the scroll.
    if (rect.top >= visibleTop && rect.bottom <= visibleBottom &&
        rect.left >= visibleLeft && rect.right <= visibleRight && !onBottom)
    {
        return
    }

    var targetX: Int
    var targetY: Int
    when (scrollTargetSide)
    {
        // Align with the start edges
        ScrollTargetSide.START ->
        {
            // START uses marginStart on both axes.
            targetX = rect.left - marginStart
            targetY = rect.top - marginStart
        }
        // Align with the end edges
        ScrollTargetSide.END ->
        {
            // END puts the child's right and bottom edges at the viewport's edges, plus marginEnd
            // on both axes.
            targetX = rect.right - width + marginEnd
            targetY = rect.bottom - height + marginEnd
        }
        // Align with whichever edge is closer on each axis
        ScrollTargetSide.CLOSER ->
        {
            val leftDistance = abs(rect.left - visibleLeft)
            val rightDistance = abs(rect.right - visibleRight)
            val topDistance = abs(rect.top - visibleTop)
            val bottomDistance = abs(rect.bottom - visibleBottom)
            // With height 1000 and scrollY 0, a child spanning 1200 to 1400 has a top distance of
            // 1200 and a bottom distance of 400. The bottom edge is chosen, so targetY = 1400 -
            // 1000 + marginEnd = 400. Equal distances choose the end edge.
            targetX = if (leftDistance < rightDistance) rect.left - marginStart else rect.right - width + marginEnd
            targetY = if (topDistance < bottomDistance) rect.top - marginStart else rect.bottom - height + marginEnd
        }
    }

    if (transform != null)
    {
        // The transform takes absolute target positions and must return absolute positions as
        // well.
        val transformed = transform(targetX, targetY)
        targetX = transformed.first
        targetY = transformed.second
    }

    // smoothScrollBy takes deltas, so the current offsets are subtracted. NestedScrollView clamps
    // the result to its scroll range.
    smoothScrollBy(targetX - scrollX, targetY - scrollY)
}

fun NestedScrollView.scrollToTop()
{
    // Scrolls back to offset 0,0 by subtracting the current offsets.
    smoothScrollBy(0 - scrollX, 0 - scrollY)
}

fun NestedScrollView.scrollToFirstChild()
{
    if (this.childCount == 0) return

    // The target position is the first child's outer width and height from getOuterWidth and
    // getOuterHeight, given as absolute offsets.
    val childWidth = this.getChildAt(0).getOuterWidth()
    val childHeight = this.getChildAt(0).getOuterHeight()

    smoothScrollBy(childWidth - scrollX, childHeight - scrollY)
}

fun RecyclerView.scrollToFirstItem()
{
    val itemCount = adapter?.itemCount ?: 0
    // A null adapter counts as zero items, and nothing is scrolled. Nothing is scrolled either
    // when the layout manager is null.
    if (itemCount == 0) return
    val smoothScroller = PositionSmoothScroller(context, LinearSmoothScroller.SNAP_TO_START)

    smoothScroller.targetPosition = 0
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun RecyclerView.scrollToLastItem()
{
    val itemCount = adapter?.itemCount ?: 0
    if (itemCount == 0) return
    val smoothScroller = PositionSmoothScroller(context, LinearSmoothScroller.SNAP_TO_END)

    // Targets the last adapter index, so 10 items give position 9.
    smoothScroller.targetPosition = itemCount - 1
    layoutManager?.startSmoothScroll(smoothScroller)
}
