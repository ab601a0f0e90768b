/*
 * Feeds Boolean LiveData values into the playback view model, with the action code choosing the
 * branch: 0 handles an online flag, 1 sets autoplay, and any other code sets subtitles.
 */
package com.zenrelin.treatment.playback

import androidx.lifecycle.Observer
import com.zenrelin.ui.viewModels.postLiveValue
import event.Event

class PlaybackObserver(
    private val viewModel: PlaybackViewModel,
    private val action: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val isOnline = value as Boolean
                // Going offline marks a pending retry; the next online value clears it and posts
                // one toast event, and repeated online values post nothing more.
                if (isOnline && viewModel.hasPendingRetry) {
                    viewModel.hasPendingRetry = false
                    viewModel.toastEvent.postLiveValue(Event(Unit))
                } else if (!isOnline) {
                    viewModel.hasPendingRetry = true
                }
            }

            1 -> {
                val isAutoplayEnabled = value as Boolean
                viewModel.state = viewModel.state.copy(isAutoplayEnabled = isAutoplayEnabled)
            }
            else -> {
                val isSubtitlesEnabled = value as Boolean
                viewModel.state = viewModel.state.copy(isSubtitlesEnabled = isSubtitlesEnabled)
            }
        }
    }
}
