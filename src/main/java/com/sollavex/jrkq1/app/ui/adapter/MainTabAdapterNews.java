/*
 * Builds tab views for a variant tab bar whose icons come through SkinCompatResources, so they
 * follow the active skin. getView sizes each icon by position and shows its normal image and name;
 * setSelected swaps between the normal and selected images and bolds the selected label. The
 * context passed to the constructor is used only for those skin lookups.
 */
package com.sollavex.jrkq1.app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.widget.TabAdapter;
import com.sollavex.jrkq1.R;
import com.sollavex.jrkq1.app.entity.MainTab;

public class MainTabAdapterNews extends TabAdapter<MainTab> {

    private Context mContext;
    /**
     * The three pixel sizes are resolved once, when the adapter is built.
     */
    private final int dp30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    private final int dp44 = (int) AppUtils.getDimension(R.dimen.dp_44);
    private final int dp16 = (int) AppUtils.getDimension(R.dimen.dp_16);


    public MainTabAdapterNews(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call; the recycled view argument is not used.
        View contentView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.p, viewGroup, false);
        if (contentView != null) {

            ImageView imageView = contentView.findViewById(R.id.rj);
            TextView textView = contentView.findViewById(R.id.rk);
            MainTab mainTab = getItem(i);
            if (mainTab != null) {
                try {
                    // The cast needs the icon's parent to be a FrameLayout; a failure lands in the
                    // catch and leaves the tab without icon or name.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    // Position 2 gets the larger dp_44 icon with no margin, every other tab a
                    // dp_30 icon pushed down by dp_16; e.g. tab 0 is 30 square with a 16 top
                    // margin.
                    if (i == 2) {
                        layoutParams.width = layoutParams.height = dp44;
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.width = layoutParams.height = dp30;
                        layoutParams.setMargins(0, dp16, 0, 0);
                    }
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, mainTab.getNormalImageRes()));
                    textView.setText(mainTab.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return contentView;
    }

    @Override
    public void setReselected(View contentView, boolean equals, int position) {
        // Reselection restyles exactly as selection does.
        setSelected(contentView, equals, position);
    }

    @Override
    public void setSelected(View contentView, boolean equals, int position) {
        if (contentView != null) {
            ImageView imageView = contentView.findViewById(R.id.rj);
            TextView textView = contentView.findViewById(R.id.rk);
            textView.setSelected(equals);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                if (equals) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    imageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, mainTab.getSelectImageRes()));
                } else {
                    textView.setTypeface(Typeface.DEFAULT);
                    imageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, mainTab.getNormalImageRes()));
                }
            }
        }
    }
}
