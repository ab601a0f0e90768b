/*
 * Converts an API Attachment into the repository model, in one direction only. mapBack throws
 * NotImplementedError.
 */
package app.mapper

import text.EditableText

import com.zenrelin.data.zendesk.support.model.MessageAttachmentDataRepoModel

import mapping.Mapper

import zendesk.support.Attachment

class AttachmentDataMapper : Mapper<Attachment, MessageAttachmentDataRepoModel>() {
    public override fun map(model: Attachment): MessageAttachmentDataRepoModel {
        return mapAttachment(model)
    }

    public override fun mapBack(model: MessageAttachmentDataRepoModel): Attachment {
        throw NotImplementedError("Cannot map back to API model")
    }

    /**
     * A null id becomes -1, and a null size, width or height becomes 0. Numbers are widened to
     * Long, and thumbnails go through the inherited mapList.
     */
    fun mapAttachment(model: Attachment): MessageAttachmentDataRepoModel {
        return MessageAttachmentDataRepoModel(
            id = model.id?.toLong() ?: -1,
            fileName = EditableText.asString(model.fileName),
            contentType = model.contentType,
            contentUrl = model.contentUrl,
            url = model.url,
            size = model.size?.toLong() ?: 0,
            width = model.width?.toLong() ?: 0,
            height = model.height?.toLong() ?: 0,
            thumbnails = mapList(model.thumbnails),
        )
    }
}
