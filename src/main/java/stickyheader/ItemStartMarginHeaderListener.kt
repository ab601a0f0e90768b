package stickyheader

import com.zenrelin.ui.view.ToolbarMarker

/**
 * Set as a StickyNestedScrollView's onStickyHeaderListener, it turns on the divider updates of the
 * sticky day headers; [startMargin] is the headers' start margin in dp.
 */
class ItemStartMarginHeaderListener(val startMargin: Int) : ToolbarMarker
