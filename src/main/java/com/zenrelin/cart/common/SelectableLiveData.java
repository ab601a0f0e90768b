package com.zenrelin.cart.common;

import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import com.zenrelin.ui.viewModels.BaseViewModel;

/**
 * Reads and writes go to trueSource or falseSource. The selector is asked on every call, so
 * switching sources needs no rewiring.
 */
public final class SelectableLiveData extends MutableLiveData {
    public final Parcelable initialValue;
    public final CartViewModel selector;
    public final MutableLiveData trueSource;
    public final MutableLiveData falseSource;

    public SelectableLiveData(Parcelable parcelable, CartViewModel cartViewModel, MutableLiveData source1, MutableLiveData source2) {
        super(parcelable);
        this.initialValue = parcelable;
        this.selector = cartViewModel;
        this.trueSource = source1;
        this.falseSource = source2;
    }


    @Override
    public final Object getValue() {
        MutableLiveData currentSource;
        currentSource = this.selector.usesFirstSource() ? this.trueSource : this.falseSource;
        Object value = currentSource.getValue();
        // An unset source yields the constructor's initial value rather than null.
        if (value == null) {
            value = this.initialValue;
        }
        return value;
    }

    @Override
    public final void postValue(Object obj) {
        MutableLiveData currentSource;
        currentSource = this.selector.usesFirstSource() ? this.trueSource : this.falseSource;
        BaseViewModel.postLiveValue(currentSource, obj);
        // The value is also stored here so observers of this object are notified.
        super.postValue(obj);
    }

    @Override
    public final void setValue(Object obj) {
        MutableLiveData currentSource;
        currentSource = this.selector.usesFirstSource() ? this.trueSource : this.falseSource;
        currentSource.setValue(obj);
        super.setValue(obj);
    }
}
