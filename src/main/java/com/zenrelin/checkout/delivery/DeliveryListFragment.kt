/*
 * Delivery list screen: the binding comes from the generated binding class's three-argument static
 * inflate, found through Kotlin reflection, and the view model is resolved through Koin.
 * onViewReadyExtra points the view model's launch-destination observation at the login graph, and
 * a click on the toolbar back button goes to handleDeepLinkBack.
 */
package com.zenrelin.checkout.delivery

import android.view.View
import com.zenrelin.R
import com.zenrelin.checkout.databinding.FragmentDeliveryBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import kotlin.reflect.full.staticFunctions
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class DeliveryListFragment : BaseViewBindingFragment<FragmentDeliveryBinding>(), View.OnClickListener {
    // Inflates the binding through its generated static inflate(LayoutInflater, ViewGroup, Boolean)
    override val viewBinding by ViewBindingDelegate(this, FragmentDeliveryBinding::class) { inflater, container, attachToParent ->
        FragmentDeliveryBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentDeliveryBinding
    }
    /**
     * The delegate resolves the view model lazily on first access, and in this class that first
     * access is in onViewReadyExtra.
     */
    private val viewModel by stateViewModel<DeliveryViewModel>()

    /**
     * The binding held by the delegate above, which is also the base class's viewBinding.
     */
    val viewBinding2: FragmentDeliveryBinding
        get() = viewBinding

    override fun onViewReady() {
        with(viewBinding) {

        }
    }

    override fun onViewReadyExtra() {
        with(viewModel) {
            observeLaunchDestination(R.id.graph_login)
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.btnToolbarBack -> handleDeepLinkBack()
        }
    }
}
