/*
 * Wraps the inflated layout ren and exposes its CommonTitleBar, LinearLayout and FrameLayout
 * children as final fields, using the same three ids as RekBinding under a FrameLayout root. Both
 * inflate overloads finish in bind, which resolves ns, r4x and r5f in order; the first one not
 * found becomes an exception naming it, and only when all three are found is the private
 * constructor called.
 */
package com.sollavex.jrkq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;

public final class RenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout contentFrame;

  private RenBinding(@NonNull FrameLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull LinearLayout infoLayout, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.infoLayout = infoLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root, not parent, must reach bind, so attach stays false and addView attaches
    // it afterwards; this path needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ns;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.r4x;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.r5f;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Example: a ren layout missing only r4x never reaches this line, since the block is left
      // with id set to R.id.r4x and the message names that id.
      return new RenBinding((FrameLayout) rootView, titleBar, infoLayout, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
