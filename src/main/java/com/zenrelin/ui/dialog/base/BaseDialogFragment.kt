/*
 * Base for the app's dialogs: it styles the window, wires click listeners to the views a subclass
 * lists, and reports clicks and dismissals to the nearest enclosing BaseFragment. onAttach walks
 * up the parent fragments to find that BaseFragment, and onViewCreated registers the clickable
 * views. onClick turns a view into a button through resolveButton, then calls back with the dialog
 * type and data. The data value is restored in onCreate from the saved state, or from the
 * arguments on first creation, and written back in onSaveInstanceState under the same key. The
 * fragment references are cleared in onDetach.
 */
package com.zenrelin.ui.dialog.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import com.zenrelin.ui.ext.ContainerHost
import com.zenrelin.ui.ext.putAny
import com.zenrelin.ui.fragments.BaseFragment
import buttons.DialogButton
import dialogs.DialogStateHolder
import timber.log.Timber

abstract class BaseDialogFragment<Data, Type : DialogStateHolder, Button : DialogButton, Binding : ViewBinding> :
    DialogFragment(),
    View.OnClickListener,
    ContainerHost {
    /**
     * Returned as the content view from onCreateView, so subclasses must have it ready by then.
     */
    abstract val viewBinding: Binding
    abstract fun resolveButton(view: View): Button
    abstract var data: Data?
    abstract fun getDialogType(): Type

    private val clickableViews = ArrayList<View>()
    private var container: ViewGroup? = null
    private var clickFragment: BaseFragment? = null
    private var dismissFragment: BaseFragment? = null

    /**
     * Runs at construction, before onCreateDialog, so the theme is in place when the dialog is
     * built.
     */
    init {
        // applies the dialog theme
        setStyle(STYLE_NORMAL, R.style.DialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.attributes.windowAnimations = R.style.DialogFragmentWindowAnimation
        }
        // Routes the dialog's dismissal back to this fragment's onDismiss, which notifies
        // dismissFragment.
        dialog.setOnDismissListener(this)
        return dialog
    }

    open fun getClickableViews(view: View): List<View> = emptyList()

    override fun setContainer(container: ViewGroup?) {
        this.container = container
    }
    override fun getContainer(): ViewGroup? = container

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both walks start at the direct parent and stop at the first BaseFragment; with no
        // BaseFragment ancestor, clicks and dismissals go unreported.
        var tempFragment: Fragment? = parentFragment
        while (tempFragment != null) {
            if (tempFragment is BaseFragment) {
                clickFragment = tempFragment
                break
            }
            tempFragment = tempFragment.parentFragment
        }
        tempFragment = parentFragment
        while (tempFragment != null) {
            if (tempFragment is BaseFragment) {
                dismissFragment = tempFragment
                break
            }
            tempFragment = tempFragment.parentFragment
        }
    }

    /**
     * Final so every dialog reports clicks the same way. Without a clickFragment the click is
     * ignored and the dialog stays open; otherwise the callback runs first, then dismiss, which in
     * turn triggers onDismiss.
     */
    final override fun onClick(v: View?) {
        v ?: return
        val button = resolveButton(v)
        clickFragment?.let {
            val dialogData = data
            it.onDialogButtonClicked(this, getDialogType(), button, dialogData)
            // dismisses the dialog
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState takes precedence, so a recreated dialog gets the last saved data
        // rather than the original arguments; a value of the wrong type becomes null through the
        // safe cast.
        data = ((savedInstanceState ?: arguments)?.get(
            "EXTRA_KEY_DATA",
        )) as? Data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = container
        return viewBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        clickFragment = null
        dismissFragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissFragment?.onDialogDismissed(
            dialog = this,
            dialogType = getDialogType(),
            data = runCatching { data }.getOrNull(),
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAny("EXTRA_KEY_DATA", data)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(clickableViews) {
            // Cleared first so that views from an earlier view hierarchy are not kept once the
            // view is recreated.
            clear()
            addAll(getClickableViews(view))
            forEach { it.setOnClickListener(this@BaseDialogFragment) }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only a warning is logged; the dialog keeps whatever data onCreate found.
        if (savedInstanceState != null && !savedInstanceState.containsKey("EXTRA_KEY_DATA")) {
            Timber.w("Concrete class (${this::class.java.name}) that extend BaseDialogFragment must implement save logic for data")
        }
    }
}
