/*
 * Html.fromHtml passes the tags it does not handle here. An opening li gets a bullet on its own
 * line, and the end of a list gets a line break.
 */
package html

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the list tags that Html.fromHtml leaves out of product descriptions: each <li> starts a
 * new line with a bullet.
 */
class HtmlTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        if (tag.equals("li", ignoreCase = true) && opening) {
            // A break is added only when the text does not already end a line, so empty text gets
            // no leading blank line.
            if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
            output.append("\u2022 ")
        } else if ((tag.equals("ul", ignoreCase = true) || tag.equals("ol", ignoreCase = true)) && !opening) {
            // A closing ul or ol ends the last item's line. Closing li tags and list nesting get
            // no handling.
            output.append('\n')
        }
    }
}
