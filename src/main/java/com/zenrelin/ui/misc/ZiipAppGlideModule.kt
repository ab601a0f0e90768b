package com.zenrelin.ui.misc

import imageloading.HandlerFactory

/**
 * Inherits all behavior from HandlerFactory and declares no overrides of its own.
 */
class ZiipAppGlideModule : HandlerFactory()
