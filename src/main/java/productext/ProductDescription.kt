/*
 * Shows a product's formatted description with its links routed to a handler the caller passes in.
 */
package productext

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.zenrelin.data.shop.model.product.ProductRepoModel
import android.text.style.ClickableSpan
import android.view.View

/**
 * Shows the product's formatted description in [textView]; a tap on one of its links hands the
 * link's URL to [onLinkClicked] instead of opening it.
 */
fun ProductRepoModel.setDescriptionFormattedTo(textView: TextView, onLinkClicked: String.() -> Unit) {
    // The text is copied into a builder, so spans can be swapped without changing
    // descriptionFormatted.
    val text = SpannableStringBuilder(descriptionFormatted)
    // Each URLSpan is replaced by a ClickableSpan over the same range, because a URLSpan's own
    // click opens the link.
    text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
        val start = text.getSpanStart(urlSpan)
        val end = text.getSpanEnd(urlSpan)
        // The old span is removed before the new one is set, so only the handler runs on a tap.
        text.removeSpan(urlSpan)
        text.setSpan(object : ClickableSpan() {
            // The URL is read from the removed span, which the click handler keeps a reference to.
            override fun onClick(widget: View) = urlSpan.url.onLinkClicked()
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = text
    // Without LinkMovementMethod the TextView delivers no clicks to its spans.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
