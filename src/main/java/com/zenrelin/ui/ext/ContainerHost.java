/*
 * Lets a caller set, and later read back, a ViewGroup used as container.
 */
package com.zenrelin.ui.ext;

import android.view.ViewGroup;

public interface ContainerHost {
  void setContainer(ViewGroup container);

  ViewGroup getContainer();
}
