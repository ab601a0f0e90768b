package com.zenrelin.ui.ext;

import androidx.lifecycle.N_2;

/**
 * One public mutable slot; reads and writes are not synchronized here.
 */
public final class ValueHolder extends N_2 {
  public Object value;
}
