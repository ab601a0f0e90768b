/*
 * Packs two unrelated jobs into one Runnable, and the constructor chosen decides how target, extra
 * and done are read. In lifecycle mode, done guards against dispatching the event more than once.
 * In swipe mode, done carries the dismiss flag and run reposts itself each animation frame while
 * settling continues.
 */
package app.ui.behavior

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior
import views.ViewState

/**
 * Either dispatches a lifecycle event to a registry at most once, or drives one settling step of a
 * swipe-dismiss behavior, depending on [mode].
 */
class DeferredTask : Runnable {
    /**
     * The lifecycle constructor sets 1 and the swipe constructor sets 0; run treats every non-zero
     * value as lifecycle mode.
     */
    private val mode: Int
    private val target: Any
    private val extra: Any
    /**
     * In lifecycle mode this records whether the event was sent; in swipe mode it is the dismiss
     * flag and is never changed.
     */
    private var done: Boolean


    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
        mode = 1
        target = registry
        extra = event
        done = false
    }

    constructor(behavior: SwipeDismissBehavior<*>, view: View, dismiss: Boolean) {
        mode = 0
        extra = behavior
        target = view
        done = dismiss
    }

    override fun run() {
        when (mode) {
            0 -> {
                val behavior = extra as SwipeDismissBehavior<*>
                val dragHelper = behavior.a
                val view = target as View
                if (dragHelper != null && dragHelper.continueSettling()) {
                    val viewMap = ViewState.viewMap
                    // Reposting this same instance repeats the step on the next frame until
                    // continueSettling returns false.
                    view.postOnAnimation(this)
                } else if (done) {
                    // The dismiss listener is notified only after settling ends and only when
                    // dismiss was requested.
                    val listener = behavior.b
                    if (listener != null) {
                        listener.onDismiss(view)
                    }
                }
            }
            else -> {
                // Later runs are no-ops, so posting this task more than once still delivers the
                // event only once.
                if (!done) {
                    (target as LifecycleRegistry).handleLifecycleEvent(extra as Lifecycle.Event)
                    done = true
                }
            }
        }
    }
}
