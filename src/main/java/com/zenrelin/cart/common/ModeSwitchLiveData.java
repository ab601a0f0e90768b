/*
 * Acts as a LiveData whose reads and writes go to one of two backing LiveData. The choice is made
 * on every call from a boolean on the selector view model, and mode, fixed at construction,
 * decides which boolean is asked. Writes go to the chosen source and then to this object, so its
 * own observers are notified. getValue reads only the chosen source.
 */
package com.zenrelin.cart.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenrelin.checkout.info.CheckoutInfoViewModel;
import com.zenrelin.ui.viewModels.ViewModelExtKt;
import com.zenrelin.ui.viewModels.SavedStateViewModel;

// Forwards to one of two sources; mode 0 asks a CartViewModel, other modes a CheckoutInfoViewModel which one to use.
public final class ModeSwitchLiveData extends MutableLiveData {
    /**
     * 0 uses hasOneTapProduct, 1 uses isBillingSameAsShipping, and any other value uses
     * isShippingFillType. The selector must be of the matching view model type, or the cast in
     * each method throws ClassCastException.
     */
    public final int mode;
    public final SavedStateViewModel selector;
    public final LiveData secondSource;
    public final LiveData firstSource;

    /**
     * Fixes mode to 1 and stores its second argument as secondSource. Example: new
     * ModeSwitchLiveData(vm, a, b) reads a when isBillingSameAsShipping() is true and b otherwise.
     */
    public ModeSwitchLiveData(CheckoutInfoViewModel checkoutInfoViewModel, MutableLiveData mutableLiveData, LiveData liveData) {
        super();
        this.mode = 1;
        this.selector = checkoutInfoViewModel;
        this.secondSource = mutableLiveData;
        this.firstSource = liveData;
    }

    /**
     * source1 becomes firstSource, which is chosen when the mode's boolean is true; source2 is
     * used when it is false.
     */
    public ModeSwitchLiveData(SavedStateViewModel savedStateViewModel, LiveData source1, LiveData source2, int i) {
        super();
        this.mode = i;
        this.selector = savedStateViewModel;
        this.firstSource = source1;
        this.secondSource = source2;
    }

    @Override
    public final Object getValue() {
        switch (this.mode) {
            case 0:
                return (((CartViewModel) this.selector).hasOneTapProduct() ? this.firstSource : this.secondSource).getValue();
            case 1:
                return (((CheckoutInfoViewModel) this.selector).isBillingSameAsShipping() ? (MutableLiveData) this.secondSource : this.firstSource).getValue();
            default:
                // Here secondSource must be a ModeSwitchLiveData, or the cast throws
                // ClassCastException whenever that branch is chosen.
                return (((CheckoutInfoViewModel) this.selector).isShippingFillType() ? this.firstSource : (ModeSwitchLiveData) this.secondSource).getValue();
        }
    }

    @Override
    public final void postValue(Object obj) {
        switch (this.mode) {
            case 0:
                ViewModelExtKt.postLiveValue(((CartViewModel) this.selector).hasOneTapProduct() ? this.firstSource : this.secondSource, obj);
                // Posting to super as well updates this object's own stored value and wakes its
                // observers, even though getValue still reads from the source.
                super.postValue(obj);
                return;
            case 1:
                ViewModelExtKt.postLiveValue(((CheckoutInfoViewModel) this.selector).isBillingSameAsShipping() ? (MutableLiveData) this.secondSource : this.firstSource, obj);
                super.postValue(obj);
                return;
            default:
                ViewModelExtKt.postLiveValue(((CheckoutInfoViewModel) this.selector).isShippingFillType() ? this.firstSource : (ModeSwitchLiveData) this.secondSource, obj);
                super.postValue(obj);
                return;
        }
    }

    @Override
    public final void setValue(Object obj) {
        switch (this.mode) {
            case 0:
                ViewModelExtKt.setLiveValue(((CartViewModel) this.selector).hasOneTapProduct() ? this.firstSource : this.secondSource, obj);
                super.setValue(obj);
                return;
            case 1:
                ViewModelExtKt.setLiveValue(((CheckoutInfoViewModel) this.selector).isBillingSameAsShipping() ? (MutableLiveData) this.secondSource : this.firstSource, obj);
                super.setValue(obj);
                return;
            default:
                ViewModelExtKt.setLiveValue(((CheckoutInfoViewModel) this.selector).isShippingFillType() ? this.firstSource : (ModeSwitchLiveData) this.secondSource, obj);
                super.setValue(obj);
                return;
        }
    }
}
