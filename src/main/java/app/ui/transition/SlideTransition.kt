/*
 * Slides views in and out of a scene as a Visibility transition by animating translationX and
 * translationY. Both capture passes record each view's on-screen position. onAppear starts the
 * view at an offset from distanceCalculator and decelerates back to its current translation.
 * onDisappear accelerates from the current translation out to that offset. A view tagged with an
 * IntArray under transition_position starts from that screen point instead.
 */
package app.ui.transition

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.zenrelin.R
import common.DiffCallbacks
import kotlin.math.roundToInt

class SlideTransition : Visibility() {
    /**
     * Must be set before the transition runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var distanceCalculator: DiffCallbacks

    companion object {
        private const val PROPNAME_SCREEN_POSITION = "android:slide:screenPosition"

        val decelerateInterpolator = DecelerateInterpolator()
        val accelerateInterpolator = AccelerateInterpolator()

        /**
         * Ready-made calculators: slideInDistance measures one scene-root height upward, and
         * slideOutDistance one height downward.
         */
        val slideInDistance = EdgeSlideDistance(1)
        val slideOutDistance = EdgeSlideDistance(0)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        super.captureEndValues(transitionValues)
        captureValues(transitionValues)
    }

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view

        // Screen coordinates are used so they can be compared directly with the tagged screen
        // point in onAppear and onDisappear.
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        transitionValues.values[PROPNAME_SCREEN_POSITION] = location
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): ObjectAnimator? {
        // Without an end state there is no captured position to slide toward.
        if (endValues == null) return null

        val endPosition = endValues.values[PROPNAME_SCREEN_POSITION] as IntArray
        val endX = view.translationX
        val endY = view.translationY
        var startX = distanceCalculator.getHorizontalDistance(view, sceneRoot)
        var startY = distanceCalculator.getDistance(view, sceneRoot)
        val terminalX = view.translationX
        val terminalY = view.translationY
        val endPositionTag = endValues.view?.getTag(R.id.transition_position) as? IntArray
        if (endPositionTag != null) {
            // Example: tag (100, 900), captured position (100, 500) and translationY 0 give startY
            // 400, so the view first draws at the tagged point, 400 pixels lower.
            startX = endPositionTag[0] - endPosition[0] + terminalX
            startY = endPositionTag[1] - endPosition[1] + terminalY
        }

        // left and top are the screen position the view has at the start translation; they go to
        // the listener along with the resting translation.
        val left = endPosition[0] + (startX - terminalX).roundToInt()
        val top = endPosition[1] + (startY - terminalY).roundToInt()

        // Applied at once so the first frame already shows the offset, even when no animator is
        // returned below.
        view.translationX = startX
        view.translationY = startY

        if (startX == endX && startY == endY) return null

        val translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX)
        val translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY)

        val animator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY)
        animator.interpolator = decelerateInterpolator
        val listener = SlideAnimatorListener(view, endValues.view, left, top, terminalX, terminalY)
        animator.addListener(listener)
        animator.addPauseListener(listener)
        animator.interpolator = decelerateInterpolator

        return animator
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): ObjectAnimator? {
        // Without a start state there is no captured position to slide from.
        if (startValues == null) return null

        val startPosition = startValues.values[PROPNAME_SCREEN_POSITION] as IntArray
        var endX = view.translationX
        var endY = view.translationY
        // The exit animation ends at this calculated offset and begins at the current translation
        // or the tagged point.
        val startX = distanceCalculator.getHorizontalDistance(view, sceneRoot)
        val startY = distanceCalculator.getDistance(view, sceneRoot)
        val terminalX = view.translationX
        val terminalY = view.translationY
        val startPositionTag = startValues.view?.getTag(R.id.transition_position) as? IntArray
        if (startPositionTag != null) {
            endX = startPositionTag[0] - startPosition[0] + terminalX
            endY = startPositionTag[1] - startPosition[1] + terminalY
        }

        val left = startPosition[0] + (endX - terminalX).roundToInt()
        val top = startPosition[1] + (endY - terminalY).roundToInt()

        // Snaps the view to where the exit begins; with no tag, this leaves the translation
        // unchanged.
        view.translationX = endX
        view.translationY = endY

        if (endX == startX && endY == startY) return null

        val translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, endX, startX)
        val translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, endY, startY)

        val animator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY)
        val listener = SlideAnimatorListener(view, startValues.view, left, top, terminalX, terminalY)
        animator.addListener(listener)
        animator.addPauseListener(listener)
        // Acceleration for exits, matching the deceleration used for entries.
        animator.interpolator = accelerateInterpolator

        return animator
    }
}
