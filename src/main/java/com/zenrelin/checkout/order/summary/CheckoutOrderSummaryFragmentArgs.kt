/*
 * Holds the values passed to the order summary screen and rebuilds them from a navigation Bundle.
 * fromBundle reads each field by key in declaration order. It throws IllegalArgumentException at
 * the first field that is absent, or, for a String field, present but null. When every check
 * passes, it builds the data class.
 */
package com.zenrelin.checkout.order.summary

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every property is required and none has a default, so both the constructor and fromBundle need
 * all six values.
 */
data class CheckoutOrderSummaryFragmentArgs(
    val orderId: Long,
    val nameFormatted: String,
    val totalPriceFormatted: String,
    val shippingAddressFormatted: String,
    val paymentMethodDrawableResId: Int,
    val paymentMethodLast4Formatted: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutOrderSummaryFragmentArgs {
            // This sets the class loader the bundle uses to unparcel its contents, before any
            // value is read.
            bundle.setClassLoader(CheckoutOrderSummaryFragmentArgs::class.java.classLoader)
            val __orderId: Long
            // For the Long and Int fields only key presence is checked, because getLong and getInt
            // return 0 rather than null for a wrong type.
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __nameFormatted: String?
            if (bundle.containsKey("nameFormatted")) {
                // getString returns null both for a stored null and for a value of another type,
                // and both cases are rejected below.
                __nameFormatted = bundle.getString("nameFormatted")
                if (__nameFormatted == null) {
                    throw IllegalArgumentException("Argument \"nameFormatted\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"nameFormatted\" is missing and does not have an android:defaultValue")
            }
            val __totalPriceFormatted: String?
            if (bundle.containsKey("totalPriceFormatted")) {
                __totalPriceFormatted = bundle.getString("totalPriceFormatted")
                if (__totalPriceFormatted == null) {
                    throw IllegalArgumentException("Argument \"totalPriceFormatted\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"totalPriceFormatted\" is missing and does not have an android:defaultValue")
            }
            val __shippingAddressFormatted: String?
            if (bundle.containsKey("shippingAddressFormatted")) {
                __shippingAddressFormatted = bundle.getString("shippingAddressFormatted")
                if (__shippingAddressFormatted == null) {
                    throw IllegalArgumentException("Argument \"shippingAddressFormatted\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shippingAddressFormatted\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethodDrawableResId: Int
            // A missing drawable id throws like the other fields; it is never given a default.
            if (bundle.containsKey("paymentMethodDrawableResId")) {
                __paymentMethodDrawableResId = bundle.getInt("paymentMethodDrawableResId")
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethodDrawableResId\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethodLast4Formatted: String?
            if (bundle.containsKey("paymentMethodLast4Formatted")) {
                __paymentMethodLast4Formatted = bundle.getString("paymentMethodLast4Formatted")
                if (__paymentMethodLast4Formatted == null) {
                    throw IllegalArgumentException("Argument \"paymentMethodLast4Formatted\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethodLast4Formatted\" is missing and does not have an android:defaultValue")
            }
            // Each String value is non-null at this point because every null case threw above, so
            // it passes smart-cast to the constructor.
            return CheckoutOrderSummaryFragmentArgs(__orderId, __nameFormatted, __totalPriceFormatted, __shippingAddressFormatted, __paymentMethodDrawableResId, __paymentMethodLast4Formatted)
        }
    }
}
