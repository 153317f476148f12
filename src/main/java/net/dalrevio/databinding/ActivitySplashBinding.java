/*
 * Holds typed references to the views of the activity_splash layout, so callers need no
 * findViewById of their own. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up loadingData, loadingView and updateCheck in that order and throws a
 * NullPointerException naming a view it can't find. An instance exists only when all three were
 * found, so none of its fields is ever null.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrevio.R;

/**
 * Typed view references for the activity_splash layout. The root must be a LinearLayout and every field
 * is required.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingData;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView updateCheck;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingData, @NonNull ProgressBar loadingView, @NonNull TextView updateCheck) {
    this.rootView = rootView;
    this.loadingData = loadingData;
    this.loadingView = loadingView;
    this.updateCheck = updateCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind() gets the inflated root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the first missing view's ID, and later views are never checked.
    missingId: {
      id = R.id.loadingData;
      // Searches below the root; a view with this ID but another type throws ClassCastException.
      TextView loadingData = ViewBindings.findChildViewById(rootView, id);
      if (loadingData == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.updateCheck;
      TextView updateCheck = ViewBindings.findChildViewById(rootView, id);
      if (updateCheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySplashBinding((LinearLayout) rootView, loadingData, loadingView, updateCheck);
    }
    // getResourceName gives the ID's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
