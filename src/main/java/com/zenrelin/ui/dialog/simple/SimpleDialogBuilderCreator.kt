/*
 * Rebuilds a SimpleDialogBuilder from a Parcel by reading fields in exactly the order
 * writeToParcel writes them. Null strings become empty, each boolean is true when its byte is
 * nonzero, and each padding is an Int. Changing the field order on either side breaks the other.
 */
package com.zenrelin.ui.dialog.simple

import android.os.Parcel
import android.os.Parcelable

class SimpleDialogBuilderCreator : Parcelable.Creator<SimpleDialogFragment.SimpleDialogBuilder> {
    override fun createFromParcel(parcel: Parcel): SimpleDialogFragment.SimpleDialogBuilder {
        return SimpleDialogFragment.SimpleDialogBuilder().apply {
            iconResId = parcel.readInt()
            titleResId = parcel.readInt()
            titleText = parcel.readString().orEmpty()
            descriptionResId = parcel.readInt()
            descriptionText = parcel.readString().orEmpty()
            bottomButtonResId = parcel.readInt()
            bottomButtonText = parcel.readString().orEmpty()
            topButtonResId = parcel.readInt()
            topButtonText = parcel.readString().orEmpty()
            cancelable = parcel.readByte() != 0.toByte()
            showCloseButton = parcel.readByte() != 0.toByte()
            // Undoes the write-side marker: a stored Int.MIN_VALUE reads back as null, so the
            // fragment keeps the layout's own padding, while a real value such as 16 passes
            // through unchanged.
            paddingTop = parcel.readInt().takeIf { it != Int.MIN_VALUE }
            paddingBottom = parcel.readInt().takeIf { it != Int.MIN_VALUE }
            paddingStart = parcel.readInt().takeIf { it != Int.MIN_VALUE }
            paddingEnd = parcel.readInt().takeIf { it != Int.MIN_VALUE }
        }
    }

    override fun newArray(size: Int): Array<SimpleDialogFragment.SimpleDialogBuilder?> {
        return arrayOfNulls(size)
    }
}
