package com.zenrelin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper

import com.zenrelin.ui.ext.ContainerHost

abstract class BaseViewBindingFragment<ViewBinding : androidx.viewbinding.ViewBinding> : BaseFragment(),
    ContainerHost {
    private var container: ViewGroup? = null

    abstract val viewBinding: ViewBinding


    /**
     * Called in [onCreateView] before the root of the binding is requested.
     */
    open fun setupBinding(inflater: LayoutInflater) {
    }

    /**
     * Called in [onViewCreated], before [onViewReadyExtra].
     */
    open fun onViewReady() {
    }

    /**
     * Called in [onViewCreated] after [onViewReady].
     */
    open fun onViewReadyExtra() {
    }

    /**
     * Final, so subclasses inflate in setupBinding; viewBinding is read right after it, so the
     * binding must exist by then.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept for getContainer; null when the view is created without a parent.
        setContainer(container)
        setupBinding(inflater)
        return viewBinding.root
    }

    /**
     * Subclasses calling super get onViewReady, then onViewReadyExtra.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        onViewReadyExtra()
    }

    override fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    override fun getContainer(): ViewGroup? {
        return container
    }
}
