/*
 * Extension helpers shared by the login tests that find the NavController, the shown fragment and
 * its views, type into fields and read dialog text. Each helper goes through the Activity's
 * NavHostFragment, so it casts the Activity to FragmentActivity and throws if that host is absent.
 */
package com.zenrelin.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zenrelin.R

/** The app's NavController, from the Activity's NavHostFragment. */
val Activity.nav: NavController
    get() = ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

/** The shown screen: the NavHostFragment's primary fragment. */
val Activity.screen: Fragment
    get() = ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/**
 * Searches only the primary fragment's view, so each call sees whichever screen navigation last
 * made primary.
 */
fun Activity.view(id: Int): View = screen.requireView().findViewById(id)

/** Types [text] into the field as a user does: focus it, type, leave it (the screens show a field's errors once it was left). */
fun Activity.type(id: Int, text: String) = (view(id) as EditText).run {
    // requestFocus must come before setText and clearFocus after it, so the field loses focus
    // while already holding the final text.
    requestFocus()
    setText(text)
    clearFocus()
}

/** The text of the dialog that the shown screen opened, or null. */
fun Activity.dialogText(): String? = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
    .firstOrNull()?.dialog?.findViewById<TextView>(R.id.txtDialogDescription)?.text?.toString()
