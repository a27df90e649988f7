/*
 * Wraps the inflated layout re9, a LinearLayout holding a CommonTitleBar and a FrameLayout, so
 * callers reach both children through final fields. Both inflate overloads end in bind, which
 * finds each required child by id in a fixed order and either builds the binding or throws naming
 * the first id it could not find.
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

public final class Re9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final FrameLayout contentFrame;

  private Re9Binding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Re9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Re9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attach stays false gives the root layout params from parent but returns
    // the root itself rather than parent, which bind needs; when attachToParent is true, parent
    // must not be null for the addView below.
    View root = inflater.inflate(R.layout.re9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Re9Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ns;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.r5f;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast assumes the root of re9 is a LinearLayout; a root of another class fails here
      // with ClassCastException.
      return new Re9Binding((LinearLayout) rootView, titleBar, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
