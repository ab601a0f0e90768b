/*
 * Binds the fragment_web_view layout, a ConstraintLayout root with four required children:
 * btnToolbarBack, topBar, topBarText and webView. bind looks them up in that order and returns a
 * binding only when all four are present. Otherwise it throws naming the first ID it could not
 * find. Both inflate overloads end in bind.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentWebViewBinding implements ViewBinding {

    @NonNull
    public final ImageButton btnToolbarBack;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView topBarText;

    @NonNull
    public final WebView webView;

    private FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnToolbarBack, @NonNull ConstraintLayout topBar, @NonNull TextView topBarText, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnToolbarBack = btnToolbarBack;
        this.topBar = topBar;
        this.topBarText = topBarText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View view) {
        // id follows the lookup in progress. If btnToolbarBack and topBar are found but topBarText
        // is not, id ends as R.id.topBarText and the error names it, while webView is never
        // searched.
        int id = R.id.btnToolbarBack;
        ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnToolbarBack);
        if (btnToolbarBack != null) {
            id = R.id.topBar;
            ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBar);
            if (topBar != null) {
                id = R.id.topBarText;
                TextView topBarText = (TextView) ViewBindings.findChildViewById(view, R.id.topBarText);
                if (topBarText != null) {
                    id = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                    if (webView != null) {
                        // Only the root is cast here. Each child was cast when found, so a child
                        // of the wrong type throws ClassCastException at its own lookup.
                        return new FragmentWebViewBinding((ConstraintLayout) view, btnToolbarBack, topBar, topBarText, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, so the
        // binding wraps the root; attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
