/*
 * Binds the activity_main layout to six typed child fields and its ConstraintLayout root. inflate
 * creates the tree and calls bind, which finds each child by id in a fixed order and fails on the
 * first absent one with an exception naming that id. Only a fully populated binding is ever
 * returned.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.dalrevio.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed here as RelativeLayout although R.id.adsView is bound as a FrameLayout in the details
   * and edit bindings. Each binding casts the found view to its own declared type, so the same id
   * can hold different classes in different layouts.
   */
  @NonNull
  public final RelativeLayout adsView;

  @NonNull
  public final AppBarLayout bottomBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TabLayout viewPagerTab;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adsView,
      @NonNull AppBarLayout bottomBar, @NonNull Toolbar toolbar, @NonNull LinearLayout topBar,
      @NonNull TabLayout viewPagerTab, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.viewPagerTab = viewPagerTab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that below when asked. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the error names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.adsView;
      RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      AppBarLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPagerTab;
      TabLayout viewPagerTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The result type is inferred from this declaration, so a view with this id of another class
      // fails here with ClassCastException.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adsView, bottomBar, toolbar,
          topBar, viewPagerTab, viewpager);
    }
    // For example, if the viewpager child is missing, id holds 0x7f080255 and the message ends
    // with its resource name in package:id/viewpager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
