/*
 * Support repository contract whose streams wrap each result in Result2.
 */
package supportrepository

import com.zenrelin.data.zendesk.support.model.MessageAttachmentRepoModel
import io.reactivex.Observable
import java.io.File
import result.Result2

/** Support tickets and their attachments (Zendesk): each call emits Loading, then its result or error. */
interface ZendeskSupportRepository {
    fun uploadAttachment(file: File): Observable<Result2<MessageAttachmentRepoModel>>

    /**
     * Takes the token string of an attachment already uploaded.
     */
    fun removeAttachment(token: String): Observable<Result2<Boolean>>

    /**
     * Attachments travel as token strings, the same kind that removeAttachment takes.
     */
    fun sendMessage(message: String, attachmentTokens: List<String>): Observable<Result2<Boolean>>
}
