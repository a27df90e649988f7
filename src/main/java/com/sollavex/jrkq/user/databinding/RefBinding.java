/*
 * Implements ViewBinding with one FrameLayout field returned by getRoot, and no child fields or
 * factories.
 */
package com.sollavex.jrkq.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RefBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
