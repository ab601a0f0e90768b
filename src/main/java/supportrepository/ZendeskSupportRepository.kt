package supportrepository

import com.zenrelin.data.zendesk.support.model.MessageAttachmentRepoModel
import io.reactivex.Observable
import java.io.File
import resource.Resource

/** Support tickets and their attachments (Zendesk): each call emits Loading, then its result or error. */
interface ZendeskSupportRepository {
    fun uploadAttachment(file: File): Observable<Resource<MessageAttachmentRepoModel>>

    fun removeAttachment(token: String): Observable<Resource<Boolean>>

    fun sendMessage(message: String, attachmentTokens: List<String>): Observable<Resource<Boolean>>
}
