/*
 * Updates an EditText from data without disturbing the user's cursor.
 */
package com.zenrelin.ui.ext

import android.widget.EditText

/**
 * Sets [text] unless the field already shows it, keeping the selection (clamped to the new
 * length), so a value coming back from the view model does not move the cursor.
 */
fun EditText.setTextSaveSelection(text: CharSequence?) {
    if (this.text.toString() == text?.toString().orEmpty()) return
    val start = selectionStart
    val end = selectionEnd
    setText(text)
    val length = this.text.length
    // A cursor at 10 with new text of length 4 ends at 4; a selection of -1 becomes 0.
    setSelection(start.coerceIn(0, length), end.coerceIn(0, length))
}
