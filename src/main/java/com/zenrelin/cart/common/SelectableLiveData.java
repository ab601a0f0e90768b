/*
 * A MutableLiveData that redirects each read and write to one of two sources, picked on every call
 * by CartViewModel.hasOneTapProduct(). getValue returns initialValue when the chosen source is
 * empty. Writes update the chosen source and then this object, so its observers fire.
 */
package com.zenrelin.cart.common;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenrelin.ui.viewModels.ViewModelExtKt;

public final class SelectableLiveData<T extends Parcelable> extends MutableLiveData<T> {
    public final T initialValue;
    public final CartViewModel selector;
    public final LiveData trueSource;
    public final LiveData falseSource;

    public SelectableLiveData(T parcelable, CartViewModel cartViewModel, LiveData source1, LiveData source2) {
        super(parcelable);
        this.initialValue = parcelable;
        this.selector = cartViewModel;
        this.trueSource = source1;
        this.falseSource = source2;
    }


    @Override
    @NonNull
    public final T getValue() {
        LiveData currentSource;
        currentSource = this.selector.hasOneTapProduct() ? this.trueSource : this.falseSource;
        T value = (T) currentSource.getValue();
        // Falls back to the constructor value when the chosen source holds nothing, for example
        // before either source has been set.
        if (value == null) {
            value = this.initialValue;
        }
        return value;
    }

    @Override
    public final void postValue(T obj) {
        LiveData currentSource;
        currentSource = this.selector.hasOneTapProduct() ? this.trueSource : this.falseSource;
        ViewModelExtKt.postLiveValue(currentSource, obj);
        super.postValue(obj);
    }

    @Override
    public final void setValue(T obj) {
        LiveData currentSource;
        currentSource = this.selector.hasOneTapProduct() ? this.trueSource : this.falseSource;
        // The source is picked again on every write, so after hasOneTapProduct changes, later
        // writes land in the other source.
        ViewModelExtKt.setLiveValue(currentSource, obj);
        super.setValue(obj);
    }
}
