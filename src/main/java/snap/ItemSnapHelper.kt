package snap

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps a list to its items. */
class ItemSnapHelper : LinearSnapHelper()
