package com.zenrelin.settings

import android.content.DialogInterface

public class DeleteAccountClickListener(
  private val fragment: AccountSettingsFragment,
) : DialogInterface.OnClickListener {
  /**
   * The which argument is ignored, so any button this listener is attached to deletes the account.
   */
  public override fun onClick(dialog: DialogInterface, which: Int): Unit {
    val viewModel = fragment.viewModel
    val scheduler = viewModel.scheduler
    // Both scheduling calls use the same view model scheduler.
    val request = viewModel.loginRepository.deleteAccount().n(scheduler).i(scheduler)
    viewModel.observeAndSubscribe(request, "delete_account", ConsumerAdapter(2, DeleteAccountCallback(viewModel)))
  }
}
