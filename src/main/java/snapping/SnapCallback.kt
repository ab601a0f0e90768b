package snapping

/** What a snap helper reports: [onSnap] gets the adapter position the list snapped to. */
class SnapCallback(val onSnap: (position: Int) -> Unit)
