/*
 * Wraps the inflated layout ree, a RelativeLayout root with twenty-two required children: a title
 * bar, two LinearLayouts, a FrameLayout, fourteen text views, a CommonEditText, two MemAmountView
 * instances and an ImageView. Either inflate overload builds the tree and passes its root to bind,
 * which resolves every id in a fixed order and either returns a binding with all twenty-two fields
 * set or throws naming the first id it could not find. The fields are final and public, so callers
 * read and change the views directly but cannot replace them.
 */
package com.sollavex.jrkq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.weight.gally.MemAmountView;

public final class ReeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView stepLabel;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CommonEditText amountInput;

  @NonNull
  public final TextView unitLabel;

  /**
   * Two fields share the MemAmountView type and are told apart only by id, ozw for this one and
   * ozy for maxAmountView, so swapping those ids in bind would swap the fields without any error.
   */
  @NonNull
  public final MemAmountView minAmountView;

  @NonNull
  public final MemAmountView maxAmountView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * Private, so instances come only from bind; the twenty-three parameters follow the lookup order
   * in bind, and because many neighbouring parameters share a type, reordering arguments in the
   * call would still compile.
   */
  private ReeBinding(@NonNull RelativeLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull LinearLayout infoLayout, @NonNull FrameLayout mediaFrame,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView unitText,
      @NonNull LinearLayout amountLayout, @NonNull TextView minLabel, @NonNull TextView maxLabel,
      @NonNull TextView stepLabel, @NonNull TextView tipText, @NonNull TextView sumText,
      @NonNull TextView noteText, @NonNull TextView hintText, @NonNull CommonEditText amountInput,
      @NonNull TextView unitLabel, @NonNull MemAmountView minAmountView,
      @NonNull MemAmountView maxAmountView, @NonNull ImageView iconImage,
      @NonNull TextView submitText, @NonNull TextView cancelText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.infoLayout = infoLayout;
    this.mediaFrame = mediaFrame;
    this.nameText = nameText;
    this.priceText = priceText;
    this.unitText = unitText;
    this.amountLayout = amountLayout;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.stepLabel = stepLabel;
    this.tipText = tipText;
    this.sumText = sumText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.amountInput = amountInput;
    this.unitLabel = unitLabel;
    this.minAmountView = minAmountView;
    this.maxAmountView = maxAmountView;
    this.iconImage = iconImage;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  /**
   * Returns the same RelativeLayout object that bind received as its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflater returns the ree root itself, which bind casts; parent
    // still shapes its layout params, and a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.ree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // The lookup order runs from ns through xz; when several children are missing, only the
    // earliest in that order is named, so fixing one may reveal the next on the following run.
    missingId: {
      id = R.id.ns;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ovg;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.oz0;
      FrameLayout mediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = R.id.oz4;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.oz5;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oz6;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.oz7;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.oz8;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.oz9;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = R.id.ozb;
      TextView stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.oze;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.ozl;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.ozn;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.ozp;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // findChildViewById is generic and its result type is inferred from this variable, so a view
      // of another class under ozt fails with ClassCastException on this line instead of returning
      // null.
      id = R.id.ozt;
      CommonEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.ozu;
      TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      // ozw and ozy both yield MemAmountView; each result is checked separately, so a layout with
      // only one of them still throws.
      id = R.id.ozw;
      MemAmountView minAmountView = ViewBindings.findChildViewById(rootView, id);
      if (minAmountView == null) {
        break missingId;
      }

      id = R.id.ozy;
      MemAmountView maxAmountView = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountView == null) {
        break missingId;
      }

      id = R.id.rfw;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.wh;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.xz;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The cast needs ree's root to be a RelativeLayout, matching getRoot's return type; a root
      // of another class throws ClassCastException here even after all twenty-two lookups
      // succeeded.
      return new ReeBinding((RelativeLayout) rootView, titleBar, infoLayout, mediaFrame, nameText,
          priceText, unitText, amountLayout, minLabel, maxLabel, stepLabel, tipText, sumText,
          noteText, hintText, amountInput, unitLabel, minAmountView, maxAmountView, iconImage,
          submitText, cancelText, confirmText);
    }
    // Example: if the layout has every child up to ozy but lacks rfw, id holds R.id.rfw when the
    // block is left, so the message ends with that child's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
