/*
 * Parcelable description of one attachment's file, URLs and dimensions; thumbnails nest the same
 * type and default to an empty list.
 */
package com.zenrelin.data.zendesk.support.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageAttachmentDataRepoModel(
    val id: Long,
    val fileName: String,
    val contentType: String?,
    val contentUrl: String?,
    val url: String?,
    val size: Long,
    val width: Long,
    val height: Long,
    val thumbnails: List<MessageAttachmentDataRepoModel> = listOf()
) : Parcelable
