/*
 * Wraps each Boolean result in an Event and hands it to postLiveValue with the view model's
 * stateLiveData.
 */
package com.zenrelin.ftue

import com.zenrelin.ui.viewModels.postLiveValue
import event.Event

internal class FtueStateCallback(private val viewModel: FtueWalkThroughViewModel) : (Boolean) -> Unit {
	override fun invoke(isBoolean: Boolean) {
		postLiveValue(viewModel.stateLiveData, Event(isBoolean))
	}
}
