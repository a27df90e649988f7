/*
 * Wraps the inflated layout rek, a FrameLayout root holding a CommonTitleBar, a LinearLayout and a
 * FrameLayout, and exposes them as final fields. inflate builds the tree and hands its root to
 * bind, which looks up ns, r4x and r5f in that order and either builds the binding or throws
 * naming the first missing id. The root and contentFrame share the FrameLayout type but are
 * distinct views, the root being the view bind received.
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

public final class RekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout contentFrame;

  private RekBinding(@NonNull FrameLayout rootView, @NonNull CommonTitleBar titleBar,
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
  public static RekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater returns rek's own root rather than parent, which is what bind
    // expects; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RekBinding bind(@NonNull View rootView) {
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

      // The cast to FrameLayout fails with ClassCastException if rek's root is any other class.
      return new RekBinding((FrameLayout) rootView, titleBar, infoLayout, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
