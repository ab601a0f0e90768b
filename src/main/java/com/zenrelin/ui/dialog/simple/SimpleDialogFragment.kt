/*
 * Renders a fixed dialog layout (icon, title, description, two buttons, close button and optional
 * extra content) from a parcelable builder. onViewCreated takes the builder from saved state or
 * else from arguments under EXTRA_KEY_BUILDER, so callers must put it there before the view is
 * created, and onSaveInstanceState writes it back for recreation. Each text uses the builder's
 * string when it is nonempty and otherwise its resource id, and views with nothing to show are
 * hidden; the title alone is mandatory and throws NotImplementedError when both sources are
 * missing. Subclasses may inflate extra content into vgExtraContent, and onPostViewCreated runs
 * last.
 */
package com.zenrelin.ui.dialog.simple

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.zenrelin.ui.databinding.LayoutSimpleDialogFragmentBinding
import com.zenrelin.ui.dialog.base.BaseDialogFragment
import com.zenrelin.ui.ext.addOnLayoutChangeListenerAdapter
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.ext.viewBindingInflate
import buttons.DialogButton
import dialogs.DialogStateHolder

abstract class SimpleDialogFragment<Data, Type: DialogStateHolder, Button: DialogButton, Builder, ExtraContentViewBinding : ViewBinding> :
    BaseDialogFragment<Data, Type, Button, LayoutSimpleDialogFragmentBinding>()
    where Builder: SimpleDialogFragment.SimpleDialogBuilder
{
    final override val viewBinding by viewBindingInflate<LayoutSimpleDialogFragmentBinding>()
    // Assigned only in onViewCreated; reading it earlier throws
    // UninitializedPropertyAccessException, and that includes onSaveInstanceState.
    protected lateinit var dialogBuilder: Builder
        private set

    // Only the top and bottom buttons go to the base class as clickable views; the close button
    // gets its own dismiss listener in onViewCreated.
    final override fun getClickableViews(view: View): List<View> = listOf(
        viewBinding.btnDialogTop,
        viewBinding.btnDialogBottom,
    )

    protected open fun onExtraContentBound(extraContent: ExtraContentViewBinding) = Unit

    protected open val extraContentFactory: ((
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> ExtraContentViewBinding)? = null

    // Because it is lazy, the factory runs at most once and attaches the inflated view directly
    // into vgExtraContent on first access; the value is null when no factory is supplied.
    private val extraContentViewBinding by lazy {
        extraContentFactory?.invoke(
            layoutInflater,
            viewBinding.vgExtraContent,
            true
        )
    }

    // Invoked as the last step of onViewCreated, so it can override anything the builder set.
    var onPostViewCreated: (LayoutSimpleDialogFragmentBinding) -> Unit =
        {}

    @CallSuper
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets a recreated fragment read the current builder from savedInstanceState ahead of its
        // original arguments.
        outState.putParcelable(EXTRA_KEY_BUILDER, dialogBuilder)
    }

    @CallSuper
    @Suppress("ReplaceNotNullAssertionWithElvisReturn")
    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        viewBinding.let { binding ->
            super.onViewCreated(view, savedInstanceState)
            // Saved state takes precedence over arguments. If neither holds a builder, the !!
            // below throws NullPointerException. The cast to Builder is unchecked.
            val args = savedInstanceState ?: arguments
            @Suppress("UNCHECKED_CAST")
            dialogBuilder = args?.getParcelable(EXTRA_KEY_BUILDER)!!

            // Each padding left null keeps the layout's current value; for example, paddingTop =
            // 24 with the others null changes only the top.
            binding.vgContent.setPaddingRelative(
                dialogBuilder.paddingStart ?: binding.vgContent.paddingStart,
                dialogBuilder.paddingTop ?: binding.vgContent.paddingTop,
                dialogBuilder.paddingEnd ?: binding.vgContent.paddingEnd,
                dialogBuilder.paddingBottom ?: binding.vgContent.paddingBottom,
            )

            // Attach change listeners to root scroll view
            binding.nsvDialogContent.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                binding.dividerDialogTop.isActivated = binding.nsvDialogContent.canScrollVertically(-1)
                // canScrollVertically(-1) is true once scrolled away from the top, and (1) while
                // more content lies below, so each divider is lit only on the side where content
                // is hidden.
                binding.dividerDialogBottom.isActivated = binding.nsvDialogContent.canScrollVertically(1)
            })
            // Repeats the check on layout changes so the dividers are correct before any scroll,
            // such as when the content first overflows.
            binding.nsvDialogContent.addOnLayoutChangeListenerAdapter { binding.dividerDialogTop.isActivated = binding.nsvDialogContent.canScrollVertically(-1)
                binding.dividerDialogBottom.isActivated = binding.nsvDialogContent.canScrollVertically(1) }

            // Bind image resource
            if (dialogBuilder.iconResId == 0)
                // An iconResId of 0 means no icon.
                binding.ivDialogImage.hide()
            else binding.ivDialogImage.run {
                show()
                setImageResource(dialogBuilder.iconResId)
            }

            // Bind title
            binding.txtDialogTitle.text = dialogBuilder.titleText.takeIf(CharSequence::isNotEmpty) ?:
                    runCatching { requireContext().getString(dialogBuilder.titleResId) }.getOrNull() ?:
                    throw NotImplementedError("Must supply dialog title for LayoutSimpleDialogFragmentBinding")

            // Bind description
            binding.txtDialogDescription.apply {
                // Unlike the title, the description is optional: getString on id 0 throws,
                // runCatching turns that into null, and the view becomes GONE.
                val description = dialogBuilder.descriptionText.takeIf { it.isNotEmpty() } ?:
                        runCatching { requireContext().getString(dialogBuilder.descriptionResId) }.getOrNull()
                text = description
                visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Configure top button, if applicable
            binding.btnDialogTop.apply {
                // Same fallback as the description; with empty text and topButtonResId 0, the
                // button is hidden.
                val buttonText = dialogBuilder.topButtonText.takeIf(CharSequence::isNotEmpty) ?:
                            runCatching { requireContext().getString(dialogBuilder.topButtonResId) }.getOrNull()
                text = buttonText
                visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Configure bottom button, if applicable
            binding.btnDialogBottom.apply {
                // Same rule for the bottom button.
                val buttonText = dialogBuilder.bottomButtonText.takeIf(CharSequence::isNotEmpty) ?:
                        runCatching { requireContext().getString(dialogBuilder.bottomButtonResId) }.getOrNull()
                text = buttonText
                visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Configure close button (if there is one)
            if (dialogBuilder.showCloseButton) {
                // The close button only dismisses, bypassing the clickable-view handling of the
                // base class.
                binding.btnDialogClose.setOnClickListener { dismiss() }
                binding.btnDialogClose.show()
            } else {
                // Clears any earlier listener so a hidden close button keeps no action.
                binding.btnDialogClose.setOnClickListener(null)
                binding.btnDialogClose.hide()
            }

            // Set cancelable state
            isCancelable = dialogBuilder.cancelable
            // The builder's cancelable flag drives both back-press cancelling (isCancelable) and
            // touch-outside cancelling; requireDialog throws if the fragment has no dialog.
            requireDialog().setCanceledOnTouchOutside(dialogBuilder.cancelable)

            // Bind extra view binding, if applicable
            extraContentFactory?.let {
                binding.vgExtraContent.show()
                // First access here triggers the lazy inflation; a non-null factory yields a
                // non-null binding.
                onExtraContentBound(extraContentViewBinding!!)
            } ?: binding.vgExtraContent.hide()

            // Callback after all bindings are set
            onPostViewCreated(viewBinding)
        }

    // Open for extension, but writeToParcel is final and CREATOR always constructs this base
    // class, so a restored instance carries only these fields.
    open class SimpleDialogBuilder() : Parcelable {
        var iconResId: Int = 0
        var titleResId = 0
        var titleText = ""
        var descriptionResId: Int = 0
        /**
         * Written with toString, so any spans in a styled description do not survive parceling.
         */
        var descriptionText: CharSequence = ""
        var bottomButtonResId = 0
        var bottomButtonText = ""
        var topButtonResId = 0
        var topButtonText = ""
        var cancelable = true
        var showCloseButton = false
        var paddingTop: Int? = null
        var paddingBottom: Int? = null
        var paddingStart: Int? = null
        var paddingEnd: Int? = null

        /**
         * Field order must match SimpleDialogBuilderCreator.createFromParcel exactly.
         */
        final override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconResId)
            parcel.writeInt(titleResId)
            parcel.writeString(titleText.toString())
            parcel.writeInt(descriptionResId)
            parcel.writeString(descriptionText.toString())
            parcel.writeInt(bottomButtonResId)
            parcel.writeString(bottomButtonText.toString())
            parcel.writeInt(topButtonResId)
            parcel.writeString(topButtonText.toString())
            // Each boolean is stored as a single byte, 1 or 0.
            parcel.writeByte(if (cancelable) 1 else 0)
            parcel.writeByte(if (showCloseButton) 1 else 0)
            // Int.MIN_VALUE marks an unset padding
            parcel.writeInt(paddingTop ?: Int.MIN_VALUE)
            parcel.writeInt(paddingBottom ?: Int.MIN_VALUE)
            parcel.writeInt(paddingStart ?: Int.MIN_VALUE)
            parcel.writeInt(paddingEnd ?: Int.MIN_VALUE)
        }

        /**
         * No file descriptors are written, so there are no special contents to flag.
         */
        final override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = SimpleDialogBuilderCreator()
        }
    }

    companion object {
        /**
         * The same key holds the builder in both the arguments and the saved state.
         */
        const val EXTRA_KEY_BUILDER = "EXTRA_KEY_BUILDER"
        const val EXTRA_KEY_DATA = "EXTRA_KEY_DATA"
    }
}
