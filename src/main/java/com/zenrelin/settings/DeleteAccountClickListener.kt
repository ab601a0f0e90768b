/*
 * Dialog button listener that starts account deletion. It reaches the fragment's view model, runs
 * loginRepository.deleteAccount on that view model's scheduler for both subscription and delivery,
 * and routes results tagged "delete_account" to DeleteAccountResultHandler.
 */
package com.zenrelin.settings

import android.content.DialogInterface
import com.zenrelin.ui.viewModels.subscribeFlowable

public class DeleteAccountClickListener(
  private val fragment: AccountSettingsFragment,
) : DialogInterface.OnClickListener {
  public override fun onClick(dialog: DialogInterface, which: Int): Unit {
    val viewModel = fragment.viewModel
    val scheduler = viewModel.scheduler
    val request = viewModel.loginRepository.deleteAccount().subscribeOn(scheduler).observeOn(scheduler)
    viewModel.subscribeFlowable(request, "delete_account", ConsumerAdapter(2, DeleteAccountResultHandler(viewModel)))
  }
}
