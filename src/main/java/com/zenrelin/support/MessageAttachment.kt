/*
 * Parcelable attachment that pairs an optional local file with an optional uploaded record and a
 * loading flag. Handlers never mutate it; they replace it with copies built by the mapper objects.
 * Equality and hashing use only the display name. Two attachments with the same name therefore
 * match in lists and sets whatever their upload or loading state.
 */
package com.zenrelin.support

import android.os.Parcel
import android.os.Parcelable
import com.zenrelin.data.zendesk.support.model.MessageAttachmentRepoModel
import text.orEmptyText
import java.io.File

data class MessageAttachment(
        val file: File?,
        val upload: MessageAttachmentRepoModel?,
        val isLoading: Boolean) : Parcelable {
    /**
     * A Lazy wrapper rather than a delegated property, so callers read token.value.
     */
    val token = lazy { upload?.token }
    /**
     * Prefers the local file name, then the uploaded file name, then empty text.
     */
    val name by lazy { file?.name ?: upload?.attachment?.fileName.orEmptyText() }
    /**
     * Set once at construction; copy builds a new instance, so a copy with an upload gets true.
     */
    val hasUpload = upload != null
    // Non-empty files of at most 50 MB
    val canBeUploaded = lazy { file != null && file.length() > 0 && file.length() / 1024 / 1024 <= 50 }
    override fun equals(other: Any?) = if (other is MessageAttachment) name == other.name else super.equals(other)
    override fun hashCode() = name.hashCode()
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(file)
        out.writeParcelable(upload, flags)
        out.writeInt(if (isLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageAttachment> = object : Parcelable.Creator<MessageAttachment> {
            // Reads in the order writeToParcel wrote: file, upload, then the flag stored as 1 or
            // 0.
            override fun createFromParcel(source: Parcel) = MessageAttachment(
                    source.readSerializable() as File?,
                    source.readParcelable(MessageAttachmentRepoModel::class.java.classLoader),
                    source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<MessageAttachment>(size)
        }
    }

}
