/*
 * Wraps the inflated layout reb, a LinearLayout root with a title bar, a SmartRefreshLayout, a
 * RecyclerView, a PlaceholderView and four text views, and exposes each as a final field.
 * Construction always goes through bind, reached directly or from either inflate overload, which
 * looks up eight children by id in a fixed order and stops at the first one missing. A binding
 * therefore never exists with a null child field, and its fields point into the one view tree it
 * was built from.
 */
package com.sollavex.jrkq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;

public final class RebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final PlaceholderView placeholderView;

  private RebBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleBar titleBar,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull RecyclerView recyclerView,
      @NonNull TextView statusText, @NonNull PlaceholderView placeholderView) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.timeText = timeText;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for it, while attach false
    // keeps the returned view the root rather than parent; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.reb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // Lookups run k, na, ns, oza, ozg, ozj, ql, rx, the same order as the constructor parameters,
    // so when several children are missing only the earliest in this order is reported.
    missingId: {
      id = R.id.k;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.na;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ns;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.oza;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.ozg;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.ozj;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ql;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.rx;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The cast requires reb's root to be a LinearLayout; every argument is non-null here because
      // each lookup above either succeeded or left the block.
      return new RebBinding((LinearLayout) rootView, nameText, refreshLayout, titleBar, timeText,
          countText, recyclerView, statusText, placeholderView);
    }
    // getResourceName turns the int id into its package:type/entry name; for example, a layout
    // holding the first five children but lacking ozj leaves id at R.id.ozj, so the message ends
    // with that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
