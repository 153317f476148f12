/*
 * Gives typed access to the native_small views: a NativeAdView with a call-to-action button, an
 * icon and two text views. Since the layout merges into its parent, inflate needs that parent and
 * binds from it. bind can also take any view whose descendants carry these five IDs, as
 * AdmobNativeFull does with another layout. It resolves them in declaration order and throws a
 * NullPointerException naming the first one absent.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalrevio.R;

/**
 * Typed view references for the native_small layout, a merge layout: its views are added straight
 * to the parent given to inflate, which becomes the root. Every field is required.
 */
public final class NativeSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView secondary;

  private NativeSmallBinding(@NonNull View rootView, @NonNull Button adCallToAction, @NonNull ImageView icon, @NonNull NativeAdView nativeAdView, @NonNull TextView primary, @NonNull TextView secondary) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.icon = icon;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, so inflateBinding, which looks for a three-argument
   * inflate, cannot build this binding.
   */
  @NonNull
  public static NativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs its parent: the views are attached to it at once.
    inflater.inflate(R.layout.native_small, parent);
    return bind(parent);
  }

  @NonNull
  public static NativeSmallBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the first missing view's ID, and later views are never checked.
    missingId: {
      id = R.id.ad_call_to_action;
      // Searches below the root; a view with this ID but another type throws ClassCastException.
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast can fail here.
      return new NativeSmallBinding(rootView, adCallToAction, icon, nativeAdView, primary, secondary);
    }
    // getResourceName gives the ID's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
