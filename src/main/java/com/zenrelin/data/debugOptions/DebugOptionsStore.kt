package com.zenrelin.data.debugOptions

/** Holds the debug options chosen in the app's settings; one instance is shared by every screen. */
class DebugOptionsStore
