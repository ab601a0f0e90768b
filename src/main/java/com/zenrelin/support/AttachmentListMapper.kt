/*
 * Maps an attachment list to a new list that holds the same attachments in the same order.
 */
package com.zenrelin.support

internal object AttachmentListMapper : (List<MessageAttachment>) -> List<MessageAttachment> {
    override fun invoke(list: List<MessageAttachment>) = list.toList()
}
