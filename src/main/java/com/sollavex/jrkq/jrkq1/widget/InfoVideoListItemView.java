/*
 * Reuses the parent's row binding with the video layout, then sets the cover on the prepare view
 * (cl) both as its thumb URL and as an image loaded into its sq view.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InformationItemData;

/** A video news row: author, title, the player area with the cover, and the action bar. */
public class InfoVideoListItemView extends InfoListItemView {

    public InfoVideoListItemView(Context context) {
        super(context);
    }

    public InfoVideoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.info_video_item_view;
    }

    /**
     * The views are looked up on each call rather than kept in fields, so the result is null if
     * the layout lacks those ids.
     */
    public NewsPrepareView getNewsPrepareView() {
        return findViewById(R.id.cl);
    }

    public View getPlayerContainer() {
        return findViewById(R.id.c9);
    }

    @Override
    public void setData(InformationItemData data) {
        // The parent binds the author, title and action bar before the cover is set.
        super.setData(data);
        NewsPrepareView prepareView = getNewsPrepareView();
        prepareView.setThumbURL(data.imgUrl);
        ImgLoadUtil.loadVideoThumb(getContext(), data.imgUrl, (ImageView) prepareView.findViewById(R.id.sq));
    }
}
