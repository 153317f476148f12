/*
 * Gives typed access to the item_pfp layout: a CardView root and one required ImageView,
 * itemImage. inflate builds the tree and bind checks for itemImage, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrevio.R;

/**
 * Typed view references for the item_pfp layout. The root must be a CardView and every field
 * is required.
 */
public final class ItemPfpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Private: instances come only from bind, after itemImage was found.
   */
  private ItemPfpBinding(@NonNull CardView rootView, @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPfpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind() gets the inflated root.
    View root = inflater.inflate(R.layout.item_pfp, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPfpBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the first missing view's ID, and later views are never checked.
    missingId: {
      id = R.id.itemImage;
      // Searches below the root; a view with this ID but another type throws ClassCastException.
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemPfpBinding((CardView) rootView, itemImage);
    }
    // getResourceName gives the ID's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
