/*
 * A mutable property reference bound to a ToolbarView's btnBack; get and set cast the receiver to
 * ToolbarView, and set casts the value to ImageView.
 */
package com.zenrelin.ui.view

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ToolbarBtnBackReference(receiver: Any?,
    owner: Class<*>,
    name: String,
    `signature`: String,
    flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, `signature`, flags) {
  override fun set(value: Any?) {
    (this.receiver as ToolbarView).btnBack = value as ImageView
  }

  override fun get(): Any? {
    return (this.receiver as ToolbarView).btnBack
  }
}
