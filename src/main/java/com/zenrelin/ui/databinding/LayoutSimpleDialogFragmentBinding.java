/*
 * Binds the layout_simple_dialog_fragment layout, looking up its children in a fixed order. Twelve
 * children are required: two Buttons, two ImageViews, two divider Views, a NestedScrollView, two
 * TextViews, a RoundedFrameLayout, a LinearLayout and a FrameLayout. Two Space offsets may be
 * absent. If any required child is missing, bind throws naming that ID; otherwise it builds the
 * binding, and callers need to null-check only the two offset fields.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutSimpleDialogFragmentBinding implements ViewBinding {

    @NonNull
    public final Button btnDialogBottom;

    @NonNull
    public final ImageView btnDialogClose;

    @NonNull
    public final Button btnDialogTop;

    @NonNull
    public final View dividerDialogBottom;

    @NonNull
    public final View dividerDialogTop;

    @NonNull
    public final ImageView ivDialogImage;

    @NonNull
    public final NestedScrollView nsvDialogContent;

    /**
     * Unlike the other bindings, the root is kept as a plain View and never cast. bind therefore
     * accepts any root type that contains the required children.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView txtDialogDescription;

    @NonNull
    public final TextView txtDialogTitle;

    @NonNull
    public final RoundedFrameLayout vgContent;

    @NonNull
    public final LinearLayout vgDialogButtons;

    /**
     * May be null, because bind stores whatever the lookup returns for this ID without checking.
     * Code using this field or vgDialogOffsetTop must test for null first.
     */
    @Nullable
    public final Space vgDialogOffsetBottom;

    @Nullable
    public final Space vgDialogOffsetTop;

    @NonNull
    public final FrameLayout vgExtraContent;

    private LayoutSimpleDialogFragmentBinding(@NonNull View rootView, @NonNull Button btnDialogBottom, @NonNull ImageView btnDialogClose, @NonNull Button btnDialogTop, @NonNull View dividerDialogBottom, @NonNull View dividerDialogTop, @NonNull ImageView ivDialogImage, @NonNull NestedScrollView nsvDialogContent, @NonNull TextView txtDialogDescription, @NonNull TextView txtDialogTitle, @NonNull RoundedFrameLayout vgContent, @NonNull LinearLayout vgDialogButtons, @Nullable Space vgDialogOffsetBottom, @Nullable Space vgDialogOffsetTop, @NonNull FrameLayout vgExtraContent) {
        this.rootView = rootView;
        this.btnDialogBottom = btnDialogBottom;
        this.btnDialogClose = btnDialogClose;
        this.btnDialogTop = btnDialogTop;
        this.dividerDialogBottom = dividerDialogBottom;
        this.dividerDialogTop = dividerDialogTop;
        this.ivDialogImage = ivDialogImage;
        this.nsvDialogContent = nsvDialogContent;
        this.txtDialogDescription = txtDialogDescription;
        this.txtDialogTitle = txtDialogTitle;
        this.vgContent = vgContent;
        this.vgDialogButtons = vgDialogButtons;
        this.vgDialogOffsetBottom = vgDialogOffsetBottom;
        this.vgDialogOffsetTop = vgDialogOffsetTop;
        this.vgExtraContent = vgExtraContent;
    }

    @NonNull
    public static LayoutSimpleDialogFragmentBinding bind(@NonNull View view) {
        // id is reassigned before each required lookup so the thrown message names the first
        // missing view. For example, with btnDialogBottom, btnDialogClose and btnDialogTop found
        // but dividerDialogBottom absent, id is R.id.dividerDialogBottom and the eight later
        // required lookups never run.
        int id = R.id.btnDialogBottom;
        Button btnDialogBottom = (Button) ViewBindings.findChildViewById(view, R.id.btnDialogBottom);
        if (btnDialogBottom != null) {
            id = R.id.btnDialogClose;
            ImageView btnDialogClose = (ImageView) ViewBindings.findChildViewById(view, R.id.btnDialogClose);
            if (btnDialogClose != null) {
                id = R.id.btnDialogTop;
                Button btnDialogTop = (Button) ViewBindings.findChildViewById(view, R.id.btnDialogTop);
                if (btnDialogTop != null) {
                    id = R.id.dividerDialogBottom;
                    View dividerDialogBottom = ViewBindings.findChildViewById(view, R.id.dividerDialogBottom);
                    if (dividerDialogBottom != null) {
                        id = R.id.dividerDialogTop;
                        View dividerDialogTop = ViewBindings.findChildViewById(view, R.id.dividerDialogTop);
                        if (dividerDialogTop != null) {
                            id = R.id.ivDialogImage;
                            ImageView ivDialogImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDialogImage);
                            if (ivDialogImage != null) {
                                id = R.id.nsvDialogContent;
                                NestedScrollView nsvDialogContent = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nsvDialogContent);
                                if (nsvDialogContent != null) {
                                    id = R.id.txtDialogDescription;
                                    TextView txtDialogDescription = (TextView) ViewBindings.findChildViewById(view, R.id.txtDialogDescription);
                                    if (txtDialogDescription != null) {
                                        id = R.id.txtDialogTitle;
                                        TextView txtDialogTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtDialogTitle);
                                        if (txtDialogTitle != null) {
                                            id = R.id.vgContent;
                                            RoundedFrameLayout vgContent = (RoundedFrameLayout) ViewBindings.findChildViewById(view, R.id.vgContent);
                                            if (vgContent != null) {
                                                id = R.id.vgDialogButtons;
                                                LinearLayout vgDialogButtons = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vgDialogButtons);
                                                if (vgDialogButtons != null) {
                                                    // The offset spaces are optional and may be missing from the layout.
                                                    Space vgDialogOffsetBottom = (Space) ViewBindings.findChildViewById(view, R.id.vgDialogOffsetBottom);
                                                    Space vgDialogOffsetTop = (Space) ViewBindings.findChildViewById(view, R.id.vgDialogOffsetTop);
                                                    // id is never moved to the Space IDs. Once
                                                    // vgDialogButtons is found, vgExtraContent is the
                                                    // only remaining failure point, and a missing Space
                                                    // never appears in the error.
                                                    id = R.id.vgExtraContent;
                                                    FrameLayout vgExtraContent = (FrameLayout) ViewBindings.findChildViewById(view, R.id.vgExtraContent);
                                                    if (vgExtraContent != null) {
                                                        // The root view is passed uncast. The two Space
                                                        // values go in even when null, matching their
                                                        // @Nullable fields.
                                                        return new LayoutSimpleDialogFragmentBinding(view, btnDialogBottom, btnDialogClose, btnDialogTop, dividerDialogBottom, dividerDialogTop, ivDialogImage, nsvDialogContent, txtDialogDescription, txtDialogTitle, vgContent, vgDialogButtons, vgDialogOffsetBottom, vgDialogOffsetTop, vgExtraContent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a required lookup returned null. id then holds that lookup's ID,
        // which getResourceName turns into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Returns the root as a plain View, matching how it is stored.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSimpleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, and attaching is done afterwards, so bind
        // receives the inflated root. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_simple_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
