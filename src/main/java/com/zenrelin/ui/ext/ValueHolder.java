/*
 * MediatorLiveData of Object plus a public field separate from LiveData's value.
 */
package com.zenrelin.ui.ext;

import androidx.lifecycle.MediatorLiveData;

public final class ValueHolder extends MediatorLiveData<Object> {
  public Object value;
}
