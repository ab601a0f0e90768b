/*
 * Reads a pending deep link from the view model's store in onCreate, turns it into a fragment
 * result for the screen that launched this one, then closes itself. Treatment links first load the
 * treatment detail and send it, or null on failure. Undefined links send the whole deep link
 * model. Any other destination, or no stored link, just closes.
 */
package com.zenrelin.common.firebase.dynamiclinks

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.zenrelin.common.firebase.dynamiclinks.databinding.FragmentDynamicLinkHandlerBinding
import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.TreatmentDetailsFragmentResultHandler
import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.UnhandledDeepLinkFragmentResultHandler
import com.zenrelin.data.deeplink.model.OpenTreatmentDetailsDeepLinkDestination
import com.zenrelin.data.deeplink.model.UndefinedDeepLinkDestination
import com.zenrelin.ui.ext.closeFragment
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class DynamicLinkHandlerFragment : BaseViewBindingFragment<FragmentDynamicLinkHandlerBinding>() {
    override val viewBinding by viewBindingInflate<FragmentDynamicLinkHandlerBinding>()

    private val viewModel by stateViewModel<DynamicLinkHandlerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // remove an intent from an activity in order to remove data associated with this intent
        requireActivity().intent = null

        val deepLinkModel = viewModel.deepLinkStore.get()
        val destination = deepLinkModel?.destination
        // With no stored link or no destination there is nothing to route, so the fragment closes
        // without setting any result.
        if (destination == null) {
            closeFragment()
            return
        }

        // The store is cleared before dispatching, so the same link is not handled again if the
        // fragment is created again.
        viewModel.deepLinkStore.clear()

        when (destination) {
            is OpenTreatmentDetailsDeepLinkDestination -> viewModel.getTreatmentDetail(
                id = destination.treatmentId,
                onSuccess = {
                    val handler: TreatmentDetailsFragmentResultHandler = get()
                    setFragmentResult(handler.requestKey, handler.prepareResult(it))
                    closeFragment()
                },
                onFailure = {
                    val handler: TreatmentDetailsFragmentResultHandler = get()
                    setFragmentResult(handler.requestKey, handler.prepareResult(null))
                    closeFragment()
                }
            )
            is UndefinedDeepLinkDestination -> {
                val handler: UnhandledDeepLinkFragmentResultHandler = get()
                // Passes the whole model rather than just the destination, so the receiver can
                // inspect the unrecognised link.
                setFragmentResult(handler.requestKey, handler.prepareResult(deepLinkModel))
                closeFragment()
            }
            else -> closeFragment()
        }
    }
}
