package grid

import androidx.recyclerview.widget.GridLayoutManager

/** Span size lookup of a grid whose first [headerCount] items come before the grid's items. */
abstract class BaseSpanSizeLookup(val headerCount: Int) : GridLayoutManager.SpanSizeLookup()
