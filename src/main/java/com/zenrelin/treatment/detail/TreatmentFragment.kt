/*
 * Shows the detail screen for one treatment. configureContent hands the navigation arguments to
 * the view model, routes every click and long click through this fragment, and sizes the header,
 * scroll view and bottom padding from layout and inset callbacks. configureObserver binds the view
 * model's LiveData to the views and handles error and share events. The app bar offset and scroll
 * position are written into the view model on every change and read back when the view is created.
 * The saved scroll position is restored only after the description's max line count arrives. Read
 * more expands the description and stores the unlimited line count in the view model.
 */
package com.zenrelin.treatment.detail

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.zenrelin.R
import com.zenrelin.treatment.databinding.FragmentTreatmentBinding
import com.zenrelin.treatment.databinding.RowRecommendationBinding
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.addOnLayoutChangeListenerAdapter
import com.zenrelin.ui.ext.beginTransitionSafely
import com.zenrelin.ui.ext.getThemeColor
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.observeHeightDifference
import com.zenrelin.ui.ext.observeLayoutChangesUntil
import com.zenrelin.ui.ext.outerHeight
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.ext.scrollToFirstChild
import com.zenrelin.ui.ext.scrollToTop
import com.zenrelin.ui.ext.setLightStatusBar
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.setOnLongClickListeners
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import dialogs.DialogStateHolder
import event.EventObserver
import buttons.DialogButton
import buttons.DialogButtonType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dialogs.RequestErrorDialogType
import kotlin.math.roundToInt
import result.ConfigResultFailure
import ui.adapter.labeltag.LabelTagAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class TreatmentFragment :
    BaseViewBindingFragment<FragmentTreatmentBinding>(),
    View.OnClickListener,
    View.OnLongClickListener {

    /**
     * Sent with request error dialogs and matched against the dialog fragment's tag in
     * onDialogButtonClicked, which is how this screen recognises its own error dialog.
     */
    val dialogTag = "shareOpenTreatmentDetailsDeepLinkErrorDialogTag"

    private val navArgsLazy: TreatmentFragmentArgs by navArgs()

    override val viewBinding: FragmentTreatmentBinding by viewBindingInflate()

    val viewModel: TreatmentViewModel by stateViewModel()

    val labelsAdapter: LabelTagAdapter by inject()

    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * Resolved on first access through requireContext, so it must not be read before the fragment
     * is attached.
     */
    val toolbarColor by lazy {
        requireContext().getThemeColor(R.attr._color_background)
    }

    /**
     * Both are copied from the view model when the content is configured, with a zero offset
     * mapped to null.
     */
    var savedHeaderHeight: Int? = null
    /**
     * A non-null value means a scroll position is still pending; ScrollRestoreListener sets it
     * back to null once the scroll view has actually reached it.
     */
    var savedScrollY: Int? = null

    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogStateHolder,
        dialogButton: DialogButton,
        extra: Any?
    ) {
        // The base handling runs first, so the checks below only add to it.
        super.onDialogButtonClicked(fragment, dialogType, dialogButton, extra)

        // Other dialog types and other buttons get nothing beyond the base handling.
        if (dialogType is RequestErrorDialogType) {
            when (dialogButton) {
                DialogButtonType.POSITIVE -> when (fragment.tag) {
                    // The error dialog of this screen needs no further handling.
                    dialogTag -> {}
                }
            }
        }
    }

    override fun onViewReady() {
        configureContent()
    }

    override fun onViewReadyExtra() {
        configureObserver()
    }

    fun configureObserver() {
        with(viewModel) {
            observeLaunchDestination(R.id.graph_login)

            shouldShowLoadingLiveData.observe(viewLifecycleOwner, viewBinding.loading::setLoading)

            // Every detail view is rebound on each emission. The block reads the LiveData's
            // current value rather than its parameter and stops when that value is null.
            treatmentLiveData.observe(viewLifecycleOwner) {
                val treatment = viewModel.treatmentLiveData.value ?: return@observe
                with(viewBinding) {
                    // The thumbnail cross-fades into the image view, and the request is scoped to
                    // that view.
                    Glide.with(ivTreatmentDetail)
                        .load(treatment.thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivTreatmentDetail)

                    toolbarTreatmentDetail.txtTitle.text = treatment.name

                    txtTreatmentDetailName.text = treatment.name

                    txtTreatmentDetailDuration.text = treatment.duration

                    tivTreatmentDetailIntensity.setTreatmentIntensity(treatment.intensity.key)

                    labelsAdapter.setData(treatment.filters)

                    txtTreatmentDetailDescription.text = treatment.description
                    // This runs before the next draw, after the text has been laid out with the
                    // current maxLines. At that point the last laid-out line carries an ellipsis
                    // count if the text was cut. For example, with maxLines 3 and text needing 5
                    // lines, lineCount is 3 and line index 2 has a positive ellipsis count, so the
                    // button is shown.
                    txtTreatmentDetailDescription.doOnPreDraw {
                        // Offer "read more" only while the description is cut off.
                        val layout = txtTreatmentDetailDescription.layout
                        if (layout != null && layout.lineCount > 0 &&
                            layout.getEllipsisCount(layout.lineCount - 1) > 0
                        ) {
                            btnTreatmentDetailReadMore.show()
                        } else {
                            btnTreatmentDetailReadMore.hide()
                        }
                    }

                    // Rows from an earlier emission are removed first; otherwise every update
                    // would stack another copy of the rows.
                    tlTreatmentDetailRecommendedUsage.removeAllViews()
                    val recommendations =
                        viewModel.treatmentLiveData.value?.recommendations.orEmpty()
                    // With no recommendations, the whole section is hidden, including its divider
                    // and heading.
                    if (recommendations.isEmpty()) {
                        dividerTreatmentDetailRecommendedUsage.hide()
                        txtTreatmentDetailRecommendedUsage.hide()
                        tlTreatmentDetailRecommendedUsage.hide()
                    } else {
                        dividerTreatmentDetailRecommendedUsage.show()
                        txtTreatmentDetailRecommendedUsage.show()
                        tlTreatmentDetailRecommendedUsage.show()
                        val inflater = LayoutInflater.from(requireContext())
                        // Each row is attached to the table as it is inflated, so rows keep list
                        // order.
                        recommendations.forEachIndexed { i, recommendation ->
                            val recommendationRowBinding = RowRecommendationBinding.inflate(
                                inflater,
                                tlTreatmentDetailRecommendedUsage,
                                true
                            )

                            recommendationRowBinding.period.text = recommendation.period
                            recommendationRowBinding.description.text =
                                recommendation.description

                            // Dividers go only between rows. With three recommendations, dividers
                            // follow indices 0 and 1 but not 2. Inflating with a root and no
                            // attach flag adds the divider to the table.
                            if (i != recommendations.lastIndex) {
                                inflater.inflate(
                                    R.layout.row_divider,
                                    tlTreatmentDetailRecommendedUsage
                                )
                            }
                        }
                    }
                }
            }

            val maxLineCount = descriptionMaxLineCountLiveData
            // This observer is not tied to a lifecycle and removes itself on the first value, so
            // the max line count is applied only once. Scroll restoration starts right after it
            // because the description's height changes how far the scroll view can scroll. If the
            // LiveData already holds a value, observeForever delivers it immediately.
            maxLineCount.observeForever(object : Observer<Int> {
                override fun onChanged(value: Int) {
                    maxLineCount.removeObserver(this)
                    viewBinding.txtTreatmentDetailDescription.maxLines = value
                    restoreNestedScrollViewScrollY()
                }
            })

            errorLiveData.observe(viewLifecycleOwner, EventObserver {
                // The dialog is tagged with dialogTag so that button clicks on it can be
                // recognised in onDialogButtonClicked.
                showRequestErrorDialog(ConfigResultFailure(it), dialogTag)
            })

            // Each event carries the link to share, and it is sent as plain text through a
            // chooser.
            scrollRestoreLiveData.observe(viewLifecycleOwner, EventObserver { dynamicLinkUrl ->
                val context = requireContext()
                val sendIntent: Intent = Intent().apply {
                    action = "android.intent.action.SEND"

                    // The calling package, and below that the calling activity, are stored under
                    // both the androidx and android.support key names, so a receiver that reads
                    // either key finds them.
                    putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)

                    // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as a separate document
                    // task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    var baseContext: Context = context
                    var callingActivity: Activity? = null
                    // ContextWrapper layers are unwrapped until an Activity turns up. If the chain
                    // reaches a context that is not a wrapper, no calling activity extras are
                    // added.
                    while (baseContext is ContextWrapper) {
                        if (baseContext is Activity) {
                            callingActivity = baseContext
                            break
                        }
                        baseContext = baseContext.baseContext
                    }
                    if (callingActivity != null) {
                        val componentName = callingActivity.componentName
                        putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                        putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                    }

                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, dynamicLinkUrl.toString() as CharSequence)
                }

                try {
                    // Before the intent is wrapped in a chooser, it is reduced to a plain
                    // ACTION_SEND with no stream extra, no clip data and no read-URI grant flag,
                    // so only the text is handed over.
                    sendIntent
                        .apply {
                            action = Intent.ACTION_SEND
                            removeExtra(Intent.EXTRA_STREAM)
                            clipData = null
                            flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                        }
                        .let { Intent.createChooser(it, null) }
                        .let(context::startActivity)
                } catch (e: Exception) {
                    // Any exception thrown while starting the chooser becomes a short toast
                    // instead of propagating.
                    val text = context.getString(R.string.no_share_application)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    fun configureContent() {
        with(viewBinding) {
            with(viewModel) {
                args = navArgsLazy

                refreshContent()
            }

            // The fragment is the single listener for every click, and onClick tells the views
            // apart by id. The !! throws if the toolbar binding has no back button.
            setOnClickListeners(
                this@TreatmentFragment,
                toolbarTreatmentDetail,
                toolbarTreatmentDetail.btnBack!!,
                btnToolbarTreatmentDetailsShare,
                btnTreatmentDetailReadMore,
                btnTreatmentDetailStartTreatment
            )
            setOnLongClickListeners(this@TreatmentFragment, toolbarTreatmentDetail)

            // Zero offsets count as nothing to restore, so a fresh screen, or one left at the top,
            // skips restoration entirely.
            savedHeaderHeight = viewModel.appBarScrollOffset.takeIf { it != 0 }
            savedScrollY = viewModel.nestedScrollViewScrollY.takeIf { it != 0 }

            var isInitialInsetApplied = false
            // The insets listener serves only as a one-time hook. Insets can be dispatched many
            // times, and the flag stops each later dispatch from registering one more layout
            // listener. The insets are returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(requireView()) { view, insets ->
                if (!isInitialInsetApplied) {
                    isInitialInsetApplied = true
                    // The name's vertical padding and three description lines are measured once
                    // here and then reused for every header resize.
                    val textPadding =
                        (txtTreatmentDetailName.paddingTop + txtTreatmentDetailName.paddingBottom).toDouble()
                    val threeLineHeight = txtTreatmentDetailDescription.lineHeight * 3
                    val headerHeightListener =
                        HeaderHeightListener(this, textPadding, threeLineHeight, this@TreatmentFragment)
                    // Every layout of the root view resizes the header from the root's new height
                    // (bottom minus top). The width and the zero arguments are ignored.
                    view.addOnLayoutChangeListener { layoutView, left, top, right, bottom, _, _, _, _ ->
                        headerHeightListener(layoutView, right - left, bottom - top, 0, 0)
                    }
                }
                insets
            }

            // The content's bottom padding follows the start button's outerHeight and is updated
            // on every layout of the button.
            btnTreatmentDetailStartTreatment.addOnLayoutChangeListenerAdapter {
                vgTreatmentDetail.updatePadding(
                    bottom = it.outerHeight
                )
            }

            // The header never shrinks below the toolbar plus its divider.
            val toolbar = toolbarTreatmentDetail
            // When both views already have a laid-out size, the minimum is set right away.
            // Otherwise a listener that removes itself on its first call sets it at the next
            // layout.
            if (toolbar.isLaidOut && !toolbar.isLayoutRequested &&
                toolbar.width > 0 && toolbar.height > 0
            ) {
                val divider = viewBinding.dividerTreatmentDetail
                if (divider.isLaidOut && !divider.isLayoutRequested &&
                    divider.width > 0 && divider.height > 0
                ) {
                    vgTreatmentDetailHeader.minimumHeight = divider.height + toolbar.height
                } else {
                    divider.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes it one-shot, so later layouts
                            // leave the minimum height untouched.
                            view.removeOnLayoutChangeListener(this)
                            vgTreatmentDetailHeader.minimumHeight = view.height + toolbar.height
                        }
                    })
                }
            } else {
                toolbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // The divider is read at the toolbar's layout. If the divider has not been
                        // laid out yet, its height is 0 and only the toolbar height counts.
                        vgTreatmentDetailHeader.minimumHeight =
                            viewBinding.dividerTreatmentDetail.height + view.height
                    }
                })
            }

            requireView().observeHeightDifference(
                toolbarTreatmentDetail,
            ) { _, height ->
                with(nsvTreatmentDetail) {
                    // Writing layout params requests a new layout, so the scroll view's height is
                    // written only when the reported value differs.
                    if (this.height != height) {
                        updateLayoutParams {
                            this.height = height
                        }
                    }
                }
            }

            // These two listeners keep the view model's offsets current. configureContent reads
            // those offsets back into savedHeaderHeight and savedScrollY when the view is created
            // again.
            ablTreatmentDetail.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    viewModel.appBarScrollOffset = verticalOffset
                }
            )

            nsvTreatmentDetail.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    viewModel.nestedScrollViewScrollY = scrollY
                }
            )

            // The injected adapter is attached once here and refilled by setData on each treatment
            // emission.
            viewBinding.rvTreatmentDetailLabels.adapter = labelsAdapter
        }
    }

    fun restoreNestedScrollViewScrollY() {
        with(viewBinding) {
            // ScrollRestoreListener scrolls back to savedScrollY on each call it receives. It
            // returns true once that offset has been reached, or at once if there was nothing to
            // restore.
            nsvTreatmentDetail.observeLayoutChangesUntil(
                ScrollRestoreListener(this@TreatmentFragment, this)
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> {
                // The back button in the toolbar goes through handleDeepLinkBack rather than a
                // direct pop.
                handleDeepLinkBack()
            }

            R.id.toolbarTreatmentDetail -> {
                // Tapping the toolbar collapses the app bar and scrolls the content to the top.
                viewBinding.ablTreatmentDetail.setExpanded(false)
                viewBinding.nsvTreatmentDetail.scrollToTop()
            }

            R.id.btnToolbarTreatmentDetailsShare -> viewModel.shareTreatment()

            R.id.btnTreatmentDetailReadMore -> {
                // Read more works only one way. Its click listener is removed, and the description
                // is expanded with a transition. The unlimited line count is stored in the view
                // model, so a recreated view gets the full text back through the one-time max-line
                // observer. Finally the app bar collapses with animation and the button is hidden.
                viewBinding.btnTreatmentDetailReadMore.setOnClickListener(null)
                (viewBinding.txtTreatmentDetailDescription.parent as? ViewGroup)?.beginTransitionSafely(null)
                viewBinding.txtTreatmentDetailDescription.maxLines = Integer.MAX_VALUE
                viewModel.descriptionMaxLineCountLiveData.value = Integer.MAX_VALUE
                viewBinding.ablTreatmentDetail.setExpanded(false, true)
                viewBinding.btnTreatmentDetailReadMore.hide()
            }

            R.id.btnTreatmentDetailStartTreatment -> {
                // Nothing happens until a treatment has loaded. After that, the tap plays a haptic
                // impact and navigates to playback, passing the argument's autoplayTreatmentIds as
                // completedInControlPanel.
                val treatment = viewModel.treatmentLiveData.value ?: return
                view?.performViewHaptic(HapticFeedbackType.IMPACT)
                TreatmentFragmentDirections.actionTreatmentFragmentToPlaybackFragment(
                    treatment = treatment,
                    completedInControlPanel = navArgsLazy.autoplayTreatmentIds
                )
                    .let(::navigateToDirection)
            }
        }
    }

    override fun onLongClick(view: View?): Boolean =
        when (view?.id) {
            R.id.toolbarTreatmentDetail -> {
                viewBinding.ablTreatmentDetail.setExpanded(false)
                viewBinding.nsvTreatmentDetail.scrollToFirstChild()
                true
            }

            else -> false
        }

    override fun onResume() {
        super.onResume()
        // The light status bar is set on every resume, so coming back to this screen applies it
        // again.
        setLightStatusBar(true)
    }

    companion object {
        @JvmStatic
        fun applyHeaderHeight(
            binding: FragmentTreatmentBinding,
            textPadding: Double,
            threeLineHeight: Int,
            fragment: TreatmentFragment,
            height: Int
        ) {
            val availableHeight = height - binding.btnTreatmentDetailStartTreatment.height
            val buttonBottomMargin =
                (binding.btnTreatmentDetailStartTreatment.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val headerHeight =
                (availableHeight - buttonBottomMargin - textPadding - threeLineHeight)
                    .roundToInt()
                    .takeIf { it > 0 }
            // Each write requests a layout, which fires the root's layout listener again. Skipping
            // an unchanged height stops this from repeating endlessly.
            if (headerHeight != null && fragment.viewBinding.vgTreatmentDetailHeader.height != headerHeight) {
                fragment.viewBinding.vgTreatmentDetailHeader.updateLayoutParams {
                    this.height = headerHeight
                }
            }
        }
    }
}
