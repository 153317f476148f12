/*
 * Binds the activity_edit layout, whose root is a LinearLayout, to typed fields. inflate builds
 * the tree, and bind finds twelve required children by id and hands them to the private
 * constructor together with the root. Lookups follow a fixed order, and the first one that finds
 * nothing aborts bind with an exception naming that id. Once built, a binding only holds final
 * references and does no further lookups.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import net.dalrevio.R;
import net.dalrevio.utils.AdmobNativeSmall;

public final class ActivityEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's top element
   * must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name is spelled exactly like its type. Inside this class an expression such as
   * CropImageView.x resolves to this field, or to the same-named parameter or local, and not to
   * the class, so static members of that class need their qualified name here.
   */
  @NonNull
  public final CropImageView CropImageView;

  @NonNull
  public final FrameLayout adsView;

  @NonNull
  public final RelativeLayout bannerView;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final LinearLayout buttonFlipHorizontal;

  @NonNull
  public final LinearLayout buttonFlipVertical;

  @NonNull
  public final LinearLayout buttonRotateLeft;

  @NonNull
  public final LinearLayout buttonRotateRight;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final AdmobNativeSmall nativeView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull CropImageView CropImageView,
      @NonNull FrameLayout adsView, @NonNull RelativeLayout bannerView,
      @NonNull Button buttonDownload, @NonNull LinearLayout buttonFlipHorizontal,
      @NonNull LinearLayout buttonFlipVertical, @NonNull LinearLayout buttonRotateLeft,
      @NonNull LinearLayout buttonRotateRight, @NonNull LinearLayout linearButton,
      @NonNull AdmobNativeSmall nativeView, @NonNull LinearProgressIndicator progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.CropImageView = CropImageView;
    this.adsView = adsView;
    this.bannerView = bannerView;
    this.buttonDownload = buttonDownload;
    this.buttonFlipHorizontal = buttonFlipHorizontal;
    this.buttonFlipVertical = buttonFlipVertical;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.linearButton = linearButton;
    this.nativeView = nativeView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root's own layout params from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it happens only through addView below. With a
    // non-null parent, the inflater still uses it to build the root's layout params. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this value identifies the missing
    // view for the error message.
    int id;
    // Labeled block: a null lookup jumps past the return to the throw below; falling through to
    // the return means every view was found.
    missingId: {
      id = R.id.CropImageView;
      CropImageView CropImageView = ViewBindings.findChildViewById(rootView, id);
      if (CropImageView == null) {
        break missingId;
      }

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

      id = R.id.buttonFlipHorizontal;
      LinearLayout buttonFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.buttonFlipVertical;
      LinearLayout buttonFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlipVertical == null) {
        break missingId;
      }

      id = R.id.buttonRotateLeft;
      LinearLayout buttonRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateLeft == null) {
        break missingId;
      }

      id = R.id.buttonRotateRight;
      LinearLayout buttonRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateRight == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.nativeView;
      // The element type comes from this declaration. A view with this id but of a different class
      // fails with ClassCastException here, not with the missing-view error.
      AdmobNativeSmall nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so every @NonNull field gets a
      // non-null value.
      return new ActivityEditBinding((LinearLayout) rootView, CropImageView, adsView, bannerView,
          buttonDownload, buttonFlipHorizontal, buttonFlipVertical, buttonRotateLeft,
          buttonRotateRight, linearButton, nativeView, progressBar, toolbar);
    }
    // Example: if the toolbar id is absent, id holds 0x7f080228 and the exception message ends
    // with that id's resource name in package:id/toolbar form. An id unknown to the view's
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
