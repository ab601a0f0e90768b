/*
 * Binds a list item that is a plain String into the label text view of an ItemLabelBinding row,
 * giving the shared adapter a fixed view type and the binding's inflate function.
 */
package com.zenrelin.treatment.adapter.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrelin.treatment.databinding.ItemLabelBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import viewholder.BindingViewHolder

object TreatmentLabelTagItemProvider : BaseItemProvider() {
    // Mã loại view riêng của provider này.
    override val itemViewType: Int = 931028696

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = ItemLabelBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        // Any item that is not a String throws ClassCastException here.
        val label = (item as String)
        (holder.binding as ItemLabelBinding).txtItemTreatmentLabel.text = label
    }
}
