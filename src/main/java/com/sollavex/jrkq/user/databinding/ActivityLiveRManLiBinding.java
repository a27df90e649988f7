/*
 * Wraps the member level page's inflated layout and looks up its views once, in the constructor,
 * so screens reach them through the public fields. The constructor is private, so inflate is the
 * only way to build one.
 */
package com.sollavex.jrkq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollavex.jrkq.user.R;

/** Binds layout activity_live_r_man_li (the member level page). */
public final class ActivityLiveRManLiBinding implements ViewBinding {
    private final View rootView;
    public final ImageView backButton;
    public final TextView ruleButton;
    public final ImageView levelIcon;
    public final TextView pointsText;
    public final RecyclerView galleryRecycler;
    public final RecyclerView benefitRecycler;

    private ActivityLiveRManLiBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so any of these fields is null if
        // that view is missing.
        backButton = rootView.findViewById(R.id.member_back);
        ruleButton = rootView.findViewById(R.id.member_rule);
        levelIcon = rootView.findViewById(R.id.member_level_icon);
        pointsText = rootView.findViewById(R.id.member_points);
        galleryRecycler = rootView.findViewById(R.id.member_gallery);
        benefitRecycler = rootView.findViewById(R.id.member_benefits);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRManLiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with attach set to false, so the caller must set the root as
        // its content or add it to a container itself.
        return new ActivityLiveRManLiBinding(inflater.inflate(R.layout.activity_live_r_man_li, null, false));
    }
}
