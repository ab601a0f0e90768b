/*
 * Binds the dashboard fragment layout to typed view references. inflate inflates
 * R.layout.fragment_dashboard and passes the root to bind, which looks up each required child by
 * id and builds an immutable holder. bind checks the children in a fixed order and stops at the
 * first missing one, naming it in a NullPointerException. The root is cast to ConstraintLayout
 * without a check. The included cart layout is wrapped in its own LayoutBtnCartBinding instead of
 * being exposed as a plain view.
 */
package com.zenrelin.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenrelin.R;
import com.zenrelin.ui.databinding.LayoutBtnCartBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardBinding implements ViewBinding {
   /**
    * getRoot returns this field; it is the same view that was passed to bind.
    */
   private final ConstraintLayout rootView;
   public final View bottomNavSeparator;
   public final BottomNavigationView bottomNavigationView;
   public final LinearLayout btnDevice;
   public final ImageView btnProfile;
   public final FragmentContainerView fragmentContainerView;
   public final ImageView imgDeviceIcon;
   public final LinearLayout topBar;
   public final TextView txtDeviceName;
   public final ViewFlipper vfToolbarTitle;
   /**
    * Nested binding for the included cart layout, so its child views are reached through this
    * object.
    */
   public final LayoutBtnCartBinding vgDashboardLayoutShopGel;

   /**
    * The constructor is private, so instances come only from bind, which has already checked that
    * every argument is non-null.
    */
   private FragmentDashboardBinding(
      ConstraintLayout rootView,
      View bottomNavSeparator,
      BottomNavigationView bottomNavigationView,
      LinearLayout btnDevice,
      ImageView btnProfile,
      FragmentContainerView fragmentContainerView,
      ImageView imgDeviceIcon,
      LinearLayout topBar,
      TextView txtDeviceName,
      ViewFlipper vfToolbarTitle,
      LayoutBtnCartBinding vgDashboardLayoutShopGel
   ) {
      this.rootView = rootView;
      this.bottomNavSeparator = bottomNavSeparator;
      this.bottomNavigationView = bottomNavigationView;
      this.btnDevice = btnDevice;
      this.btnProfile = btnProfile;
      this.fragmentContainerView = fragmentContainerView;
      this.imgDeviceIcon = imgDeviceIcon;
      this.topBar = topBar;
      this.txtDeviceName = txtDeviceName;
      this.vfToolbarTitle = vfToolbarTitle;
      this.vgDashboardLayoutShopGel = vgDashboardLayoutShopGel;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * id is reassigned before each lookup so that, when a lookup returns null, the throw below
    * names exactly that view. For example, if txtDeviceName is missing, the error names it even
    * when later views are also absent.
    */
   public static FragmentDashboardBinding bind(View view) {
      int id = R.id.bottomNavSeparator;
      View separatorView = ViewBindings.findChildViewById(view, id);
      if (separatorView != null) {
         id = R.id.bottomNavigationView;
         BottomNavigationView navigationView = (BottomNavigationView)ViewBindings.findChildViewById(view, id);
         if (navigationView != null) {
            id = R.id.btnDevice;
            LinearLayout deviceButton = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (deviceButton != null) {
               id = R.id.btnProfile;
               ImageView profileButton = (ImageView)ViewBindings.findChildViewById(view, id);
               if (profileButton != null) {
                  id = R.id.fragmentContainerView;
                  FragmentContainerView containerView = (FragmentContainerView)ViewBindings.findChildViewById(view, id);
                  if (containerView != null) {
                     id = R.id.imgDeviceIcon;
                     ImageView deviceIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (deviceIcon != null) {
                        id = R.id.topBar;
                        LinearLayout topBarLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (topBarLayout != null) {
                           id = R.id.txtDeviceName;
                           TextView deviceNameText = (TextView)ViewBindings.findChildViewById(view, id);
                           if (deviceNameText != null) {
                              id = R.id.vfToolbarTitle;
                              ViewFlipper titleFlipper = (ViewFlipper)ViewBindings.findChildViewById(view, id);
                              if (titleFlipper != null) {
                                 id = R.id.vgDashboardLayoutShopGel;
                                 View shopGelView = ViewBindings.findChildViewById(view, id);
                                 if (shopGelView != null) {
                                    // The included layout's root is passed to
                                    // LayoutBtnCartBinding.bind so that its children are bound as
                                    // a unit.
                                    LayoutBtnCartBinding shopGelBinding = LayoutBtnCartBinding.bind(shopGelView);
                                    // The cast requires the view passed in to be the layout's
                                    // ConstraintLayout. Any other type throws ClassCastException
                                    // here, after all the children were found.
                                    return new FragmentDashboardBinding((ConstraintLayout)view, separatorView, navigationView, deviceButton, profileButton, containerView, deviceIcon, topBarLayout, deviceNameText, titleFlipper, shopGelBinding);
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

      // This line runs only when some lookup returned null. getResourceName turns the int id held
      // at that moment into a readable resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
      // Inflates without a parent, so the root's XML layout parameters are not resolved against
      // any container.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is passed as false, and the root is added by hand below if requested. This
      // way bind always receives the inflated root rather than the parent.
      View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true, or this call throws
         // NullPointerException.
         parent.addView(root);
      }

      return bind(root);
   }
}
