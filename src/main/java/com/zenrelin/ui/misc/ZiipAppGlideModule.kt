package com.zenrelin.ui.misc

import com.bumptech.glide.module.AppGlideModule

/**
 * Inherits all behavior from AppGlideModule and declares no overrides of its own.
 */
class ZiipAppGlideModule : AppGlideModule()
