/*
 * Picker callback that turns each picked file into an upload through the fragment's view model.
 */
package filepicker

import com.zenrelin.support.MessageAttachment
import com.zenrelin.support.SupportMessageFragment
import zendesk.belvedere.Callback
import zendesk.belvedere.MediaResult

/**
 * Receives the files picked for a support message (kind 1): hides the loading shown while the
 * picker's result was read, then uploads each file as a new attachment.
 */
class AttachmentResultCallback(
    private val fragment: SupportMessageFragment,
    private val kind: Int,
) : Callback<List<MediaResult>>() {
    override fun success(result: List<MediaResult>) {
        // The loading is hidden first, so it ends even when no file was picked.
        fragment.viewBinding.zplSupportLoading.setLoading(false)
        // Calls uploadAttachment once per picked file, in list order, each with a new
        // MessageAttachment around that file.
        result.forEach { mediaResult ->
            fragment.viewModel.uploadAttachment(MessageAttachment(mediaResult.file, null, false))
        }
    }
}
