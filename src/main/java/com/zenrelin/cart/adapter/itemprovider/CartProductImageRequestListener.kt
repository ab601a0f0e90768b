/*
 * Listens to the Glide load of a cart row's image and asks the image container to lay out again
 * once the drawable is ready.
 */
package com.zenrelin.cart.adapter.itemprovider

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenrelin.cart.databinding.ItemCartProductBinding

/** The image request of a cart row: lays the row out again once its image is in. */
class CartProductImageRequestListener(
    private val binding: ItemCartProductBinding,
) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide handle the failure as usual, including showing any error
     * drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        binding.vgItemCartProductImage.requestLayout()
        // False here too, so Glide still sets the drawable on its target.
        return false
    }
}
