/*
 * Callback reporting the index of a newly selected page.
 */
package com.zenrelin.ui.fragments;

public interface PageChangeListener {
  void onPageSelected(int index);
}
