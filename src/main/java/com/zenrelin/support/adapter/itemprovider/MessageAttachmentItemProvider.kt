/*
 * Binds one support-message attachment row and routes its button clicks to the fragment and its
 * view model. Each bind derives the row state from the attachment. An attachment that may not be
 * uploaded is an error; the others are uploaded, loading, or idle with no upload. Every button
 * stores the attachment in its tag so onClick can recover it, and the fragment must be set before
 * clicks do anything.
 */
package com.zenrelin.support.adapter.itemprovider

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import com.zenrelin.support.SupportMessageFragment
import com.zenrelin.support.MessageAttachment
import com.zenrelin.support.databinding.ItemSupportAttachmentBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.show
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import viewholder.BindingViewHolder

class MessageAttachmentItemProvider: BaseItemProvider(), View.OnClickListener {

    override val inflateFactory: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
        get() = ItemSupportAttachmentBinding::inflate

    // Fixed view type identifier of this item provider
    override val itemViewType = -646447997

    var fragment: SupportMessageFragment? = null
    /**
     * Resolved once, on the first loading bind; if the fragment is null then, the value stays
     * TypedValue's initial data and is kept for the provider's lifetime.
     */
    private val spinnerColor by lazy {
        val typedValue = TypedValue()
        fragment?.requireContext()?.theme?.resolveAttribute(android.R.attr.colorForeground, typedValue, true)
        typedValue.data
    }

    override fun onBindViewHolder(holder: BindingViewHolder, boundItem: Any, position: Int) {
        val item = boundItem as MessageAttachment
        with(holder.binding as ItemSupportAttachmentBinding) {
            txtItemSupportAttachment.text = item.name

            val isError = !item.canBeUploaded.value
            val hasUpload = item.hasUpload
            val isLoading = item.isLoading

            // Only an idle attachment gets the ripple background and the click handler. Every
            // other state clears both, so a recycled holder keeps no stale listener.
            if (!isError && !hasUpload && !isLoading) {
                btnItemSupportAttachment.tag = item
                btnItemSupportAttachment.setBackgroundResource(R.drawable.selector_btn_ripple_inverse)
                btnItemSupportAttachment.setOnClickListener(this@MessageAttachmentItemProvider)
            } else {
                btnItemSupportAttachment.tag = item
                btnItemSupportAttachment.setBackgroundResource(0)
                btnItemSupportAttachment.setOnClickListener(null)
            }

            // The size error takes priority over the generic failure. For example, canBeUploaded
            // false with isLoading true still shows the size error.
            val attachmentErrorMessage = if (!item.canBeUploaded.value)
                R.string.support_message_attachment_error_size
            else if (!isLoading && !hasUpload)
                R.string.support_message_attachment_error
            else
                null

            if (attachmentErrorMessage == null) {
                txtItemSupportAttachmentError.text = null
                txtItemSupportAttachmentError.isVisible = false
            } else {
                txtItemSupportAttachmentError.setText(attachmentErrorMessage)
                val text = txtItemSupportAttachmentError.text
                // Hides the view when the resolved string is empty.
                txtItemSupportAttachmentError.isVisible = !text.isNullOrEmpty()
            }

            if (isLoading) {
                val progressSpec = CircularProgressIndicatorSpec(root.context, null)
                val progressDrawable = IndeterminateDrawable.createCircularDrawable(root.context, progressSpec)
                // A single-color array, so the spinner starts and stays on its one color.
                val colors = intArrayOf(spinnerColor)
                progressSpec.indicatorColors = colors
                ivItemSupportAttachmentUploadProgress.setImageDrawable(progressDrawable)
                progressDrawable.start()
                ivItemSupportAttachmentUploadProgress.show()
            } else
                ivItemSupportAttachmentUploadProgress.hide()

            // The cancel/delete button stays clickable in every state.
            btnItemSupportAttachmentCancelOrDelete.tag = item
            btnItemSupportAttachmentCancelOrDelete.setOnClickListener(this@MessageAttachmentItemProvider)
        }
    }

    override fun onClick(view: View?) {
        val fragment = fragment
        val attachment = view?.tag as? MessageAttachment ?: return

        when (view?.id) {
            R.id.btnItemSupportAttachmentCancelOrDelete -> {
                // A loading attachment goes to the fragment's removal path; any other attachment
                // is deleted through the view model, which also removes it remotely when it has a
                // token.
                if (attachment.isLoading)
                    fragment?.onAttachmentRemoved(attachment)
                else
                    fragment?.viewModel?.deleteAttachment(attachment)
            }
            // Reachable only for idle attachments, since the row button gets this listener only in
            // that state.
            R.id.btnItemSupportAttachment -> fragment?.viewModel?.uploadAttachment(attachment)
        }
    }
}
