/*
 * Binds the activity_details layout to typed fields. inflate builds the view tree, then bind finds
 * twelve required children by id under the root and passes them, with the root, to the private
 * constructor. Every field is final and set once, so a binding is a fixed set of references to one
 * inflated tree: getRoot gives the top view and the public fields give the children. Lookups run
 * in a fixed order, and the first absent child ends bind with an exception naming that id, so a
 * partly filled binding is never returned.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import net.dalrevio.R;
import net.dalrevio.utils.AdmobNativeSmall;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsView;

  @NonNull
  public final RelativeLayout bannerView;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final LinearLayout buttonEdit;

  @NonNull
  public final ImageView buttonFavourite;

  @NonNull
  public final LinearLayout buttonShare;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final AdmobNativeSmall nativeView;

  @NonNull
  public final CardView pfpCv;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsView,
      @NonNull RelativeLayout bannerView, @NonNull Button buttonDownload,
      @NonNull LinearLayout buttonEdit, @NonNull ImageView buttonFavourite,
      @NonNull LinearLayout buttonShare, @NonNull ImageView ivEdit,
      @NonNull LinearLayout linearButton, @NonNull AdmobNativeSmall nativeView,
      @NonNull CardView pfpCv, @NonNull LinearProgressIndicator progressBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.bannerView = bannerView;
    this.buttonDownload = buttonDownload;
    this.buttonEdit = buttonEdit;
    this.buttonFavourite = buttonFavourite;
    this.buttonShare = buttonShare;
    this.ivEdit = ivEdit;
    this.linearButton = linearButton;
    this.nativeView = nativeView;
    this.pfpCv = pfpCv;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching is done by the explicit addView below. A
    // non-null parent is still used to build the root's layout params. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that was not found.
    int id;
    // Any missing view breaks out of this labeled block to the error path; reaching the return
    // means all twelve lookups found a view.
    missingId: {
      id = R.id.adsView;
      FrameLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.bannerView;
      RelativeLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      LinearLayout buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonFavourite;
      ImageView buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.nativeView;
      // The lookup's result type is inferred from this declaration, so a view with this id but of
      // another class fails with ClassCastException on this line rather than returning null.
      AdmobNativeSmall nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.pfpCv;
      CardView pfpCv = ViewBindings.findChildViewById(rootView, id);
      if (pfpCv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups have succeeded at this point, so each constructor argument is non-null, which
      // the @NonNull fields rely on.
      return new ActivityDetailsBinding((ConstraintLayout) rootView, adsView, bannerView,
          buttonDownload, buttonEdit, buttonFavourite, buttonShare, ivEdit, linearButton,
          nativeView, pfpCv, progressBar, viewPager);
    }
    // Turns the failing id into its resource name. For example, if buttonDownload is absent, id
    // holds 0x7f08007c and the message ends with a name of the form package:id/buttonDownload.
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
