/*
 * Gives typed access to the fragment_favourite layout: a FrameLayout root holding
 * noFavouriteLayout, recyclerView and swipeRefresh. inflate builds the tree and bind resolves each
 * view by ID in declaration order, throwing a NullPointerException with the resource name of one
 * that is absent. So every field of an instance refers to a real view in that tree.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrevio.R;

/**
 * Typed view references for the fragment_favourite layout. The root must be a FrameLayout and every field
 * is required.
 */
public final class FragmentFavouriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout noFavouriteLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private FragmentFavouriteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout noFavouriteLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noFavouriteLayout = noFavouriteLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind() gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the first missing view's ID, and later views are never checked.
    missingId: {
      id = R.id.noFavouriteLayout;
      // Searches below the root; a view with this ID but another type throws ClassCastException.
      LinearLayout noFavouriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFavouriteLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentFavouriteBinding((FrameLayout) rootView, noFavouriteLayout, recyclerView, swipeRefresh);
    }
    // getResourceName gives the ID's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
