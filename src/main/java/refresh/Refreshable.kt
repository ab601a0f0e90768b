/*
 * Implemented by screens so that other code can ask them to reload.
 */
package refresh

/** A screen that reloads its data when asked, e.g. after a treatment was synced. */
interface Refreshable {
    fun onRefresh()
}
