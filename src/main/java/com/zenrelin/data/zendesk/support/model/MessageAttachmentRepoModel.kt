/*
 * Parcelable holder for an optional attachment, its token and its expiry; every field defaults to
 * null.
 */
package com.zenrelin.data.zendesk.support.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageAttachmentRepoModel(
    val attachment: MessageAttachmentDataRepoModel? = null,
    val token: String? = null,
    val expiresAt: Date? = null
) : Parcelable
