/*
 * Receives editor actions and text changes from a PasswordFieldLayout.
 */
package com.zenrelin.ui.view;

public interface PasswordFieldListener {
  boolean onEditorAction(PasswordFieldLayout field, int keyCode);

  void onTextChanged(PasswordFieldLayout field, String text);
}
