/*
 * Unwraps Event values for a LiveData observer.
 */
package event

import androidx.lifecycle.Observer

/**
 * Observer of [Event] values that hands each content to [onEventUnhandledContent] once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        // A null event, an already handled event or a null content calls nothing. Reading the
        // event marks it handled for every other observer too.
        value?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
