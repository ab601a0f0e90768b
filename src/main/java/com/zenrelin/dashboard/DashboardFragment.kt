/*
 * Hosts the signed-in dashboard: bottom-navigation taps go to DashboardViewModel's selected tab,
 * and an observer of that tab swaps the Treatments, Plans and Shop child fragments in one
 * container, slides the toolbar title and shows or hides the shop header. Fragment results pass
 * through here too: treatment-sync and start-plan results are re-posted to the child fragments, a
 * shop result switches to the Shop tab, and deep-link results posted on the activity's fragment
 * manager open a treatment or show an error dialog. Plan and treatment callbacks from the children
 * end in navigateToDirection calls. Back press returns to Treatments while another tab is showing.
 */
package com.zenrelin.dashboard

import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.TreatmentDetailsFragmentResultHandler
import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.UnhandledDeepLinkFragmentResultHandler
import result.ConfigResultFailure
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.toLiveData
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.navigation.NavigationBarView
import com.zenrelin.R
import com.zenrelin.cart.common.CartViewModel
import com.zenrelin.common.app.BaseApplication
import com.zenrelin.dashboard.databinding.FragmentDashboardBinding
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.treatment.fragmentresult.TreatmentSyncFragmentResultHandler
import com.zenrelin.plans.PlansFragment
import com.zenrelin.shop.ShopActionListener
import com.zenrelin.shop.ShopFragment
import com.zenrelin.treatments.TreatmentsContract
import com.zenrelin.treatments.TreatmentsFragment
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.beginTransitionSafely
import com.zenrelin.ui.ext.navigateToDestination
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.performHapticFeedback
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import com.zenrelin.ui.fragments.PageChangeListener
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import io.reactivex.BackpressureStrategy
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import listener.PlanActionListener
import shopresult.ShopResultHandler
import com.zenrelin.data.plans.impl.fragmentresult.StartTreatmentPlanFragmentResultHandler
import refresh.Refreshable

/**
 * Serves as the bottom bar's item listener, the click listener for the profile, device and cart
 * buttons, and a page-change listener, besides the plan and treatment contracts implemented below.
 */
class DashboardFragment :
    BaseViewBindingFragment<FragmentDashboardBinding>(),
    NavigationBarView.OnItemSelectedListener,
    PageChangeListener,
    TreatmentsContract,
    PlanActionListener,
    ShopActionListener,
    View.OnClickListener {

    /**
     * Tag given to the treatment-not-found dialog, so that onDialogButtonClicked can tell it apart
     * from the other deep-link error dialog.
     */
    private val openTreatmentDeepLinkErrorDialogTag =
        "openTreatmentDeepLinkErrorDialogTag"

    /**
     * Tag for the unhandled-link dialog; onDialogButtonClicked takes no action for any of its
     * buttons.
     */
    private val unhandledDeepLinkErrorDialogTag =
        "unhandledDeepLinkErrorDialogTag"

    override val viewBinding: FragmentDashboardBinding by ViewBindingDelegate(
        view = this,
        clazz = FragmentDashboardBinding::class
    ) { inflater, container, attachToParent ->
        FragmentDashboardBinding.inflate(inflater, container, attachToParent)
    }

    private val dashboardViewModel: DashboardViewModel by stateViewModel()

    private val sharedCartViewModel: CartViewModel by sharedStateViewModel()

    /**
     * Enabled only while a tab other than Treatments is selected (set in the tab observer). While
     * disabled, back presses fall through to the dispatcher's other callbacks. When enabled,
     * selecting Treatments re-runs the observer, which then disables this callback again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showTreatmentsTab()
        }
    }

    /**
     * Used below only after a cast to UserRepositoryImpl, so the injected instance must be that
     * class or the cast throws ClassCastException.
     */
    private val userDataSource by inject<UserRepository>()

    /**
     * The safe cast makes data collection a no-op when the application is not a BaseApplication.
     * Because the back callback is registered with viewLifecycleOwner, it is removed when the view
     * is destroyed and added again with the next view.
     */
    override fun setupBinding(inflater: LayoutInflater) {
        val application: BaseApplication? = activity?.applicationContext as? BaseApplication
        application?.startDataCollection()
        // Override on back press.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        //---------------------------------
        // Register Fragment result listeners
        //---------------------------------
        val treatmentSync = get<TreatmentSyncFragmentResultHandler>()
        // Registered on this fragment's parent manager. The parsed value first triggers onRefresh
        // across the whole child tree, then is rebuilt into a bundle and posted under the same key
        // through each child fragment. That lands on this fragment's childFragmentManager, where
        // listeners the children registered for that key receive it.
        setFragmentResultListener(treatmentSync.requestKey) { _, bundle ->
            val refresh = treatmentSync.parseResult(bundle)
            refreshChildFragments(childFragmentManager)
            childFragmentManager.fragments.forEach { fragment ->
                val targetRequestKey = treatmentSync.requestKey
                val targetResult = treatmentSync.prepareResult(refresh)

                fragment.setFragmentResult(targetRequestKey, targetResult)
            }
        }

        // Same relay pattern as the sync result, but without the recursive refresh: the handled
        // value is rebuilt by result() and posted under key() through every child fragment.
        val startPlan = get<StartTreatmentPlanFragmentResultHandler>()
        setFragmentResultListener(startPlan.key()) { _, bundle ->
            val handled = startPlan.handle(bundle)
            childFragmentManager.fragments.forEach { fragment ->
                val targetRequestKey = startPlan.key()
                val targetResult = startPlan.result(handled)

                fragment.setFragmentResult(targetRequestKey, targetResult)
            }
        }

        val shopResultHandler = get<ShopResultHandler>()
        // After the handler runs, selecting the shop item goes through onNavigationItemSelected,
        // the same path as a tap, and so ends in the view model's selectTab.
        setFragmentResultListener(shopResultHandler.key()) { _, bundle ->
            shopResultHandler.handle(bundle)
            viewBinding.bottomNavigationView.selectedItemId = getTabMenuId(DashboardTab.SHOP)
        }

        // Results of DynamicLinkHandlerFragment, which MainActivity adds for the link it was opened with.
        val deepLinkResults = requireActivity().supportFragmentManager
        val openTreatment = get<TreatmentDetailsFragmentResultHandler>()
        // openTreatmentDetails returns Unit, which is non-null, so the elvis branch runs only when
        // parseResult yields null.
        deepLinkResults.setFragmentResultListener(openTreatment.requestKey, viewLifecycleOwner) { _, bundle ->
            openTreatment.parseResult(bundle)?.let(::openTreatmentDetails)
                ?: showRequestErrorDialog(ConfigResultFailure(IllegalArgumentException(getString(R.string.deep_link_treatment_not_found))), openTreatmentDeepLinkErrorDialogTag)
        }
        val unhandledLink = get<UnhandledDeepLinkFragmentResultHandler>()
        deepLinkResults.setFragmentResultListener(unhandledLink.requestKey, viewLifecycleOwner) { _, bundle ->
            val link = unhandledLink.parseResult(bundle)
            // When link or its deepLinkUri is null, Kotlin's toString on the nullable value puts
            // the text "null" into the message instead of throwing.
            showRequestErrorDialog(ConfigResultFailure(IllegalArgumentException(getString(R.string.deep_link_unhandled, link?.deepLinkUri.toString()))), unhandledDeepLinkErrorDialogTag)
        }
    }

    /**
     * Wires the three throttled buttons, restores the selected tab and binds the current device's
     * name to the toolbar.
     */
    override fun onViewReady() {
        val fragmentDashboardBinding = viewBinding
        setThrottledClickListeners(
            fragmentDashboardBinding.btnProfile,
            fragmentDashboardBinding.btnDevice,
            fragmentDashboardBinding.vgDashboardLayoutShopGel.btnCart
        )

        // The shop item starts hidden and disabled. The isShopAvailableLiveData observer in
        // onViewReadyExtra is the only place that turns it back on.
        viewBinding.bottomNavigationView.menu.findItem(getTabMenuId(DashboardTab.SHOP))?.apply {
            isVisible = false
            isEnabled = false
        }

        // The listener must be set before selectedItemId below, so that the restored selection
        // reaches selectTab. With no saved tab, Treatments is selected.
        fragmentDashboardBinding.bottomNavigationView.setOnItemSelectedListener(this)
        fragmentDashboardBinding.bottomNavigationView.selectedItemId =
            getTabMenuId(dashboardViewModel.selectedTabLiveData.value ?: DashboardTab.TREATMENTS)
        (userDataSource as UserRepositoryImpl).userLocalSource.observeCurrentDevice()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observe(viewLifecycleOwner) { device: ZiipDevice ->
                fragmentDashboardBinding.txtDeviceName.text = device.name
            }
    }

    override fun onViewReadyExtra() {
        // Removing the login graph keeps back navigation from the dashboard from returning to the
        // login screens.
        removeGraphFromBackStack(R.id.graph_login)

        // distinctUntilChanged skips repeats of the current tab, so re-emitting it does not re-run
        // the animation or the transaction.
        dashboardViewModel.selectedTabLiveData.distinctUntilChanged()
            .observe(viewLifecycleOwner) { tab: DashboardTab? ->
                tab?.let {
                    // Children are looked up by class name, the same tag used when adding at the
                    // bottom. For example, the first PLANS selection finds nothing and yields (new
                    // PlansFragment, false), which gets added. Later selections find it and yield
                    // (fragment, true), which gets attached.
                    val (fragment: Fragment, alreadyAdded: Boolean) = when (it) {
                        DashboardTab.TREATMENTS -> childFragmentManager.findFragmentByTag(TreatmentsFragment::class.java.name)?.let { fragment ->
                            fragment to true
                        } ?: (TreatmentsFragment() to false)
                        DashboardTab.PLANS -> childFragmentManager.findFragmentByTag(PlansFragment::class.java.name)?.let { fragment ->
                            fragment to true
                        } ?: (PlansFragment() to false)
                        DashboardTab.SHOP -> childFragmentManager.findFragmentByTag(ShopFragment::class.java.name)?.let { fragment ->
                            fragment to true
                        } ?: (ShopFragment() to false)
                    }

                    val viewFlipper = viewBinding.vfToolbarTitle
                    // A missing previous tab counts as -1, so the first selection always slides in
                    // from the right. Going from SHOP (2) to TREATMENTS (0) gives 2 > 0, so the
                    // title enters from the left.
                    when {
                        (dashboardViewModel.previousTab?.ordinal ?: -1) > it.ordinal -> {
                            viewFlipper.setInAnimation(viewFlipper.context, R.anim.slide_in_left)
                            viewFlipper.setOutAnimation(viewFlipper.context, R.anim.slide_out_right)
                        }
                        else -> {
                            viewFlipper.setInAnimation(viewFlipper.context, R.anim.slide_in_right)
                            viewFlipper.setOutAnimation(viewFlipper.context, R.anim.slide_out_left)
                        }
                    }

                    // The flipper child index is taken straight from the ordinal, so the title
                    // views must be in the same order as the DashboardTab entries.
                    viewFlipper.displayedChild = it.ordinal

                    with(viewBinding.vgDashboardLayoutShopGel.root) {
                        // Handle visibility through transition.
                        val transitionRoot: ViewGroup? = parent as? ViewGroup
                        // The fade animates the shop header's visibility change within its parent.
                        // The toolbar title and its children are excluded so that only the
                        // flipper's own slide moves them.
                        transitionRoot?.beginTransitionSafely(
                            androidx.transition.Fade().apply {
                                duration =
                                    resources.getInteger(R.integer.animation_duration_min).toLong()
                                // Exclude toolbar title
                                excludeTarget(viewBinding.vfToolbarTitle, true)
                                excludeChildren(viewBinding.vfToolbarTitle, true)
                            }
                        )

                        // The shop header is shown only on SHOP. On that tab, the two buttons
                        // below are hidden in its place.
                        visibility = when (it) {
                            DashboardTab.TREATMENTS -> View.GONE
                            DashboardTab.PLANS -> View.GONE
                            DashboardTab.SHOP -> View.VISIBLE
                        }

                        viewBinding.btnProfile.visibility = when (it) {
                            DashboardTab.SHOP -> View.GONE
                            else -> View.VISIBLE
                        }
                        viewBinding.btnDevice.visibility = when (it) {
                            DashboardTab.SHOP -> View.GONE
                            else -> View.VISIBLE
                        }
                    }

                    // Keeps the back override in step with the tab: it is active everywhere except
                    // Treatments.
                    backPressedCallback.isEnabled = it != DashboardTab.TREATMENTS

                    // Handle tab transition.
                    val transactor = childFragmentManager.beginTransaction()
                    // Reused fragments are attached, and new ones are added with their class name
                    // as the tag so that the lookup above finds them next time.
                    if (alreadyAdded) {
                        transactor.attach(fragment)
                    } else {
                        transactor.add(
                            R.id.fragmentContainerView,
                            fragment,
                            fragment.javaClass.name
                        )
                    }
                    //---------------------------------
                    // Hide inactive fragments.
                    //---------------------------------
                    childFragmentManager.fragments.forEach { frag: Fragment ->
                        if (frag != fragment) {
                            // Only the three tab fragment types are hidden. Any other child
                            // fragment keeps its current visibility.
                            when (frag) {
                                is TreatmentsFragment, is PlansFragment, is ShopFragment -> transactor
                                    .hide(frag)
                                else -> Unit
                            }
                        }
                    }
                    // commitAllowingStateLoss lets this commit proceed even after the state is
                    // saved, at the cost of the transaction possibly not being restored.
                    transactor
                        .show(fragment)
                        .commitAllowingStateLoss()
                }
            }

        // The shop item shows and is enabled as the Remote Config flag says.
        dashboardViewModel.isShopAvailableLiveData.observe(viewLifecycleOwner) { isShopAvailable: Boolean ->
            viewBinding.bottomNavigationView.menu.findItem(getTabMenuId(DashboardTab.SHOP))?.apply {
                // Both flags follow the view model, so a hidden shop item also cannot be selected.
                isVisible = isShopAvailable
                isEnabled = isShopAvailable
            }
        }

        sharedCartViewModel.cartIndicatorText
            .observe(viewLifecycleOwner) { text: CharSequence? ->
                with(viewBinding.vgDashboardLayoutShopGel.txtCartIndicator) {
                    this.text = text
                    // A null or empty indicator text hides the badge.
                    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
    }

    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogStateHolder,
        button: DialogButton,
        payload: Any?
    ) {
        // The base handling runs first. Only a confirmed dialog gets any further handling here,
        // and dialogs with other tags fall through the non-exhaustive when.
        super.onDialogButtonClicked(fragment, dialogType, button, payload)
        when (dialogType) {
            is DialogConfirmed -> when (fragment.tag) {
                openTreatmentDeepLinkErrorDialogTag -> when (button) {
                    DialogButtonType.POSITIVE -> {
                        // Selects the tab directly in the view model. The tab observer then swaps
                        // the fragments, as it would after a tap.
                        dashboardViewModel.selectTab(DashboardTab.TREATMENTS)
                    }

                    else -> Unit
                }

                unhandledDeepLinkErrorDialogTag -> Unit
            }

            else -> Unit
        }
    }

    /**
     * Goes through the companion helper, so the user gets haptic feedback and the plan is passed
     * along with the treatment.
     */
    override fun onPlanSelected(
        planRepoModel: TreatmentPlanRepoModel,
        selectedTreatment: TreatmentRepoModel,
    ) {
        openTreatmentDetails(
            fragment = this,
            treatment = selectedTreatment,
            plan = planRepoModel,
        )
    }

    override fun onPlanDetailsRequested(selectedPlan: TreatmentPlanRepoModel) {
        // Navigates first, then logs a page-view event keyed by the plan's name.
        navigateToDirection(
            PlanDetailAction(
                treatmentPlan = selectedPlan,
            )
        )
        dashboardViewModel.analytics.trackWithMap(
            "Page view - Plan details",
            mapOf("Plan Name" to selectedPlan.name)
        )
    }

    override fun onStartPlanRequested(
        planRepoModel: TreatmentPlanRepoModel,
        selectedTreatment: TreatmentRepoModel,
    ) {
        // A null autoplayTreatmentIds is passed, so playback starts with no autoplay list.
        navigateToDirection(
            PlaybackAction(
                treatment = selectedTreatment,
                treatmentPlan = planRepoModel,
                autoplayTreatmentIds = null,
            ),
        )
    }

    /**
     * Same as onPlanSelected but with no plan, so the helper's default of null is used.
     */
    override fun openTreatmentDetails(treatment: TreatmentRepoModel) {
        openTreatmentDetails(fragment = this, treatment = treatment)
    }

    override fun showTreatmentsTab() {
        // Goes through the bottom bar so that the listener, the view model and the tab observer
        // all run, as they do for a tap.
        viewBinding.bottomNavigationView.selectedItemId =
            getTabMenuId(DashboardTab.TREATMENTS)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Maps the menu item back to a tab by checking getTabMenuId for each entry. An unknown id
        // returns false, which leaves the bar's selection unchanged.
        val tab = DashboardTab.values().firstOrNull { getTabMenuId(it) == item.itemId } ?: return false
        dashboardViewModel.selectTab(tab)
        return true
    }

    override fun onClick(v: View?) {
        // A null view or an id outside the three buttons matches no branch, so nothing happens.
        when (v?.id) {
            R.id.btnProfile -> {
                navigateToDirection(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_settings))
            }

            R.id.btnCart -> {
                navigateToDirection(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_cartFragment))
            }

            R.id.btnDevice -> {
                navigateToDirection(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_deviceSelectorDialog))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both flags default to false when the key is missing. Paired but with the scan popup not
        // yet shown re-selects Treatments after a 200 ms delay on the main looper.
        val preferences = (userDataSource as UserRepositoryImpl).userLocalSource.preferences
        if (preferences.sharedPreferences.getBoolean(preferences.hasPairedWithDeviceKey, false) &&
            !preferences.sharedPreferences.getBoolean(preferences.deviceScanPopShownKey, false)
        ) {
            Handler(Looper.getMainLooper()).postDelayed({
                showTreatmentsTab()
            }, 200)
        }
    }

    override fun onPageSelected(position: Int) {
        // Forwards the page position unchanged as the navigation destination.
        navigateToDestination(position)
    }

    companion object {

        /**
         * One menu id per tab. onNavigationItemSelected relies on this mapping being one-to-one to
         * find the tab again.
         */
        fun getTabMenuId(tab: DashboardTab): Int = when (tab) {
            DashboardTab.TREATMENTS -> R.id.treatmentsItem
            DashboardTab.PLANS -> R.id.plansItem
            DashboardTab.SHOP -> R.id.shopItem
        }

        fun openTreatmentDetails(
            fragment: DashboardFragment,
            treatment: TreatmentRepoModel,
            plan: TreatmentPlanRepoModel? = null,
        ) {
            // Plays the selection haptic before navigating. Only the treatment's id and the
            // optional plan go into the direction.
            fragment.requireContext().performHapticFeedback(HapticFeedbackType.SELECTION)
            fragment.navigateToDirection(
                TreatmentAction(
                    treatmentId = treatment.id,
                    treatmentPlan = plan,
                    autoplayTreatmentIds = null,
                )
            )
        }

        /**
         * Walks the fragment tree depth-first. Each fragment gets onRefresh if it is Refreshable,
         * then its own children are visited. A manager with no fragments ends the recursion.
         */
        fun refreshChildFragments(fm: FragmentManager) {
            fm.fragments.forEach {
                if (it is Refreshable) {
                    it.onRefresh()
                }
                refreshChildFragments(it.childFragmentManager)
            }
        }
    }
}
