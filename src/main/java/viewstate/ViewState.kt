/*
 * A small hierarchy of screen states. The loading and empty states are singletons, and data
 * classes carry the content or an error event with an optional retry action.
 */
package viewstate

import event.Event

/**
 * State of a screen's content: loading, shown, empty or failed.
 */
abstract class ViewState

object LoadingState : ViewState()

object EmptyState : ViewState()

/**
 * Because T is declared out, a ContentState of a subtype can be used where a ContentState of its
 * supertype is expected.
 */
data class ContentState<out T>(val content: T) : ViewState()

/**
 * A failure: [event] carries the error, [action] retries the failed work.
 */
data class ErrorState(val event: Event<*>, val action: (() -> Unit)? = null) : ViewState()
