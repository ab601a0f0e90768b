/*
 * Bundles three jobs into one Runnable, selected by mode. Mode 0 forwards the position and payload
 * to a ResultForwarder's callback. Mode 1 notifies every unreleased entry in a listener set. Every
 * other mode refreshes one or two RecyclerView positions.
 */
package app.ui.dispatch

import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import listeners.ListenerEntry
import listeners.ListenerEvent

class DispatchTask(
    private val target: Any?,
    private val position: Int,
    private val payload: Any?,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (target as ResultForwarder).callback.onResult(position, payload as Serializable?)
            }

            1 -> {
                // A CopyOnWriteArraySet iterates over a snapshot, so entries added or removed
                // during dispatch do not affect this loop and cannot cause a
                // ConcurrentModificationException.
                for (entry in target as CopyOnWriteArraySet<ListenerEntry>) {
                    if (!entry.released) {
                        val index = position
                        // A position of -1 records no index, but the entry is still marked
                        // notified and receives the event.
                        if (index != -1) {
                            entry.flags.add(index)
                        }
                        entry.notified = true
                        (payload as ListenerEvent).dispatch(entry.listener)
                    }
                }
            }

            else -> {
                val index = position
                val recyclerView = target as RecyclerView
                // The second item is only refreshed when the first refresh succeeded.
                runCatching {
                    // The adapter is read anew for each refresh. A null adapter notifies nothing
                    // but still counts as success. For example, position 3 with payload 5
                    // refreshes rows 3 and 5, while a null payload refreshes only row 3.
                    val adapter = recyclerView.adapter
                    adapter?.notifyItemChanged(index)
                }.onSuccess {
                    // In this mode the payload must be an Int or null; any other type throws here,
                    // outside runCatching.
                    val other = payload as Int?
                    if (other != null) {
                        runCatching {
                            val adapter2 = recyclerView.adapter
                            adapter2?.notifyItemChanged(other)
                        }
                    }
                }
            }
        }
    }

}
