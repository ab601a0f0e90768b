/*
 * Holds one ItemCartProductBinding, fixed at construction and exposed through a public final
 * field.
 */
package com.zenrelin.cart.adapter.itemprovider;

import com.zenrelin.cart.databinding.ItemCartProductBinding;

public final class CartItemProvider {
    public final ItemCartProductBinding binding;

    public CartItemProvider(ItemCartProductBinding itemCartProductBinding) {
        this.binding = itemCartProductBinding;
    }
}
