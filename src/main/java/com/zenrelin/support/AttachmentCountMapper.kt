/*
 * Maps an attachment list to its number of elements; an empty list gives zero.
 */
package com.zenrelin.support

internal object AttachmentCountMapper : (List<MessageAttachment>) -> Int {
    override fun invoke(list: List<MessageAttachment>) = list.size
}
