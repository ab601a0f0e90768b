/*
 * Converts an upload response into the repository attachment model and hands the nested attachment
 * to AttachmentDataMapper. Reverse mapping throws.
 */
package app.mapper

import com.zenrelin.data.zendesk.support.model.MessageAttachmentRepoModel

import mapping.Mapper

import zendesk.support.UploadResponse

class UploadResponseMapper(
    val attachmentDataMapper: AttachmentDataMapper,
) : Mapper<UploadResponse, MessageAttachmentRepoModel>() {
    public override fun map(model: UploadResponse): MessageAttachmentRepoModel {
        return mapUploadResponse(model)
    }

    public override fun mapBack(model: MessageAttachmentRepoModel): UploadResponse {
        throw NotImplementedError("Cannot map back to API model")
    }

    fun mapUploadResponse(model: UploadResponse): MessageAttachmentRepoModel {
        // A missing attachment stays null instead of being mapped. token and expiresAt are copied
        // unchanged.
        val attachment =
            model.attachment?.let {
                attachmentDataMapper.mapAttachment(it)
            }
        return MessageAttachmentRepoModel(
            attachment = attachment,
            token = model.token,
            expiresAt = model.expiresAt,
        )
    }
}
