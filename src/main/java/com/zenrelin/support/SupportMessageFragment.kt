/*
 * Runs a support-message screen where the user types a message, picks attachments through a file
 * picker and sends them, while the view model holds the text, attachments, errors and view state.
 * onCreate creates jalribex before any view exists. onViewReady then wires listeners and the
 * adapter, and after that the observers that push LiveData values back into the binding's views.
 * Back presses and the toolbar back button share one dismiss path, which may ask for confirmation
 * through a tagged dialog whose answer arrives in onDialogButtonClicked. Picker results return
 * through onActivityResult, which shows the loading indicator and hands the files to
 * AttachmentResultCallback.
 */
package com.zenrelin.support

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import support.attachments.AttachmentListAdapter
import com.zenrelin.R
import com.zenrelin.support.MessageAttachment
import com.zenrelin.support.SupportMessageViewModel.ViewState
import com.zenrelin.support.databinding.FragmentSupportMessageBinding
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.addOnLayoutChangeListenerAdapter
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateBack
import com.zenrelin.ui.ext.scrollToChild
import com.zenrelin.ui.ext.scrollToFirstChild
import com.zenrelin.ui.ext.scrollToTop
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.setTextSaveSelection
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import event.EventObserver
import result.ConfigResultFailure
import filepicker.AttachmentResultCallback
import zendesk.belvedere.Belvedere as BelvedereHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.ui.listeners.DispatchingTextWatcher as FragmentTextWatcher
import zendesk.belvedere.MediaIntent
import zendesk.belvedere.MediaResult

class SupportMessageFragment: BaseViewBindingFragment<FragmentSupportMessageBinding>(), View.OnClickListener, View.OnLongClickListener {

    /**
     * These tags tell onDialogButtonClicked which dialog a click came from, so they must match the
     * tags passed to show.
     */
    val dismissConfirmDialogTag = "dismissConfirmDialogTag"
    val errorEventDialogTag = "errorEventDialogTag"

    override val viewBinding: FragmentSupportMessageBinding by viewBindingInflate()
    val viewModel : SupportMessageViewModel by stateViewModel()

    val attachmentAdapter: AttachmentListAdapter by inject()

    /**
     * Assigned in onCreate, and used by openJalribexFilePicker and onActivityResult; reading it
     * before onCreate throws because it is lateinit.
     */
    lateinit var jalribex: BelvedereHelper

    /**
     * In SENT the screen leaves at once. In REGULAR it also leaves at once only when the message
     * is blank, there are no attachments and attachmentsChangedSource is not true (null counts as
     * not true). Otherwise a non-cancelable dialog opens, and navigation then waits for a POSITIVE
     * click on that dialog's tag. For example, the message "  " with one attachment shows the
     * dialog.
     */
    fun showDismissMessageConfirmDialog() = with(viewModel) {
        if (viewStateLiveData.value == ViewState.REGULAR) {
            if (messageLiveData.value.isNullOrBlank() && attachmentsLiveData.value.isNullOrEmpty() && attachmentsChangedSource.value != true) {
                navigateBack(this@SupportMessageFragment)
                return
            }

            RegularDialogFragment.newInstance {
                titleResId = R.string.support_dialog_message_dismiss_title
                descriptionResId = R.string.support_dialog_message_dismiss_description

                topButtonResId = R.string.discard
                bottomButtonResId = R.string.cancel
                cancelable = false

                paddingBottom = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
            }.show(childFragmentManager, dismissConfirmDialogTag)
            return
        }

        navigateBack(this@SupportMessageFragment)
    }

    override fun onViewReady() {
        // Listeners and the attachment adapter are set up before the observers start delivering
        // values.
        configureView()
        configureObserver()
    }

    fun configureObserver() {
        with(viewModel) {

            observeLaunchDestination(R.id.graph_login)

            with(viewBinding.etxtSupportMessage) {
                // The edit text both feeds messageLiveData through its text watcher and mirrors
                // it, so each emission is written back with setTextSaveSelection.
                messageLiveData.observe(viewLifecycleOwner, Observer(this::setTextSaveSelection))
            }

            with(viewBinding.vlSupportMessage) {
                isMessageErrorIconVisibleLiveData.observe(viewLifecycleOwner, Observer { errorIconVisible = it })
                messageErrorMessageLiveData.observe(viewLifecycleOwner, Observer { error = it })
            }

            with(viewBinding.vlSupportAttachment) {
                isAttachmentErrorIconVisibleLiveData.observe(viewLifecycleOwner, Observer { errorIconVisible = it })
            }

            with(viewBinding) {
                // Each new attachment list first scrolls the attachment list into view, then hands
                // the list to the adapter.
                attachmentsLiveData.observe(viewLifecycleOwner) { attachments ->
                    nsvSupportMessage.scrollToChild(rvSupportAttachment)
                    attachmentAdapter.setData(attachments)
                }
                attachmentCountLiveData.observe(viewLifecycleOwner) {
                    // The current count is read again from the view model rather than taken from the emitted value
                    val hasAttachments = (attachmentCountLiveData.value ?: 0) > 0
                    // A null or 0 count shows the upload button and hides the add button; a count
                    // of 2 shows the add button instead.
                    btnSupportAddAttachment.isVisible = hasAttachments
                    btnSupportUploadAttachment.isVisible = !hasAttachments
                }

                // attachmentsChangedSource also drives the loading indicator, and a true value
                // makes the dismiss path ask for confirmation.
                attachmentsChangedSource.observe(viewLifecycleOwner, Observer(zplSupportLoading::setLoading))
                canSendMessageLiveData.observe(viewLifecycleOwner, Observer(btnSupportSendMessage::setEnabled))
            }

            // Only content not yet handled opens a dialog; onDialogButtonClicked later reads the
            // same event with peekContent to run its action.
            errorEventLiveData.observe(viewLifecycleOwner, EventObserver { errorState ->
                errorState.event.getContentIfNotHandled()?.let {
                    showRequestErrorDialog(it as ConfigResultFailure, errorEventDialogTag)
                }
            })

            viewStateLiveData.observe(viewLifecycleOwner) { viewState ->
                viewBinding.vfSupport.displayedChild = when (viewState) {
                    ViewState.REGULAR -> 0
                    ViewState.SENT -> {
                        hideKeyboard()
                        1
                    }
                }
            }
        }
    }

    fun configureView() {
        with(viewBinding) {
            // Every view listed here routes its clicks to onClick, which tells them apart by view
            // id.
            setOnClickListeners(
                    this@SupportMessageFragment,
                    toolbarSupport.btnBack!!,
                    toolbarSupport,
                    btnSupportSendMessage,
                    btnSupportUploadAttachment,
                    btnSupportAddAttachment,
                    btnSupportDone
            )

            etxtSupportMessage.addTextChangedListener(FragmentTextWatcher(4, this@SupportMessageFragment))
            // When the message field loses focus, the view model is told that the field may now
            // show its error.
            etxtSupportMessage.setOnFocusLostListener(viewModel::setMessageFieldCanShowError)
        }

        // The callback is enabled from the start and registered with viewLifecycleOwner, so it is
        // removed together with the view.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDismissMessageConfirmDialog()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        configureNestedScrollView()

        with(viewBinding) {
            attachmentAdapter.apply {
                // The adapter's itemProvider gets this fragment before the adapter is attached to
                // the list.
                itemProvider.fragment = this@SupportMessageFragment
                rvSupportAttachment.adapter = this
            }
        }
    }

    private fun configureNestedScrollView() {
        with(viewBinding) {
            // The divider is activated while the content can still scroll down
            nsvSupportMessage.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                dividerSupportMessage.isActivated = nsvSupportMessage.canScrollVertically(1)
            })
            // Layout changes recompute the divider too, so it stays correct when the content grows
            // or shrinks without any scrolling.
            nsvSupportMessage.addOnLayoutChangeListenerAdapter {
                dividerSupportMessage.isActivated = nsvSupportMessage.canScrollVertically(1)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> showDismissMessageConfirmDialog()
            R.id.toolbarSupport -> viewBinding.nsvSupportMessage.scrollToTop()
            R.id.btnSupportSendMessage -> {
                hideKeyboard()
                viewModel.sendMessage()
            }
            R.id.btnSupportUploadAttachment,
            R.id.btnSupportAddAttachment -> openJalribexFilePicker()
            R.id.btnSupportDone -> navigateBack(this)
            else -> Unit
        }
    }

    /**
     * Only a long click on the toolbar is consumed, scrolling to the first child; every other view
     * returns false.
     */
    override fun onLongClick(view: View?): Boolean = when (view?.id) {
        R.id.toolbarSupport -> {
            viewBinding.nsvSupportMessage.scrollToFirstChild()
            true
        }
        else -> false
    }

    fun onAttachmentRemoved(attachment: MessageAttachment) {
        // The attachment's upload is cancelled before the attachment itself is deleted.
        viewModel.cancelAttachmentUpload(attachment)

        viewModel.deleteAttachment(attachment)
    }

    fun openJalribexFilePicker() {
        hideKeyboard()

        val helper = jalribex
        val registry = helper.requestCodes
        // Reserve a request code together with a placeholder result before launching the picker
        val requestCode = synchronized(registry) {
            val reservedCode = registry.reserveRequestCode()
            registry.pendingResults.put(reservedCode, MediaResult(null, null, null, null, null, -1L))
            reservedCode
        }

        val source = helper.pickerSource
        val mimeTypes = ArrayList<String>()
        runCatching {
            // Probe whether any activity can handle a document picker intent
            val probeIntent = BelvedereHelper.buildPickerIntent(ArrayList<String>(), false)
            // When at least one activity answers the probe intent, the real picker intent is built
            // with the reserved code. Otherwise a MediaIntent with code -1 and no intent is used,
            // and any exception while building or launching ends in onFailure.
            val mediaIntent = if (source.context.packageManager.queryIntentActivities(probeIntent, 0).size > 0) {
                MediaIntent(requestCode, BelvedereHelper.buildPickerIntent(mimeTypes, true), true, 1)
            } else {
                MediaIntent(-1, null, false, -1)
            }
            startActivityForResult(mediaIntent.intent, mediaIntent.requestCode)
        }.onFailure {
            // This dialog is shown without a tag, so onDialogButtonClicked matches neither tag and
            // ignores its buttons.
            val dialogFragment = RegularDialogFragment.newInstance {
                descriptionText = "System default file browser is not found."
                topButtonResId = R.string.error_ok
                cancelable = true
                titleResId = R.string.generic_error_title
            }
            dialogFragment.show(childFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is attached by onCreate, so requireContext does not throw here.
        jalribex = BelvedereHelper.from(requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The loading indicator turns on before the files are handed to AttachmentResultCallback.
        viewBinding.zplSupportLoading.setLoading(true)
        jalribex.getFilesFromActivityOnResult(requireContext(), requestCode, resultCode, data, AttachmentResultCallback(this, 1), true)
    }

    override fun onDialogButtonClicked(dialogFragment: DialogFragment, dialogType: DialogStateHolder, button: DialogButton, buttonTag: Any?) {
        super.onDialogButtonClicked(dialogFragment, dialogType, button, buttonTag)
        // Only confirmed dialogs lead to an action; the fragment tag then selects which action
        // runs.
        if (dialogType !is DialogConfirmed) return
        when (dialogFragment.tag) {
            errorEventDialogTag -> if (button == DialogButtonType.POSITIVE) {
                // peekContent reads the event without consuming it and runs the action of the
                // error that is shown.
                viewModel.errorEventLiveData.value?.peekContent()?.action?.invoke()
            }
            dismissConfirmDialogTag -> if (button == DialogButtonType.POSITIVE) {
                navigateBack(this)
            }
        }
    }
}
