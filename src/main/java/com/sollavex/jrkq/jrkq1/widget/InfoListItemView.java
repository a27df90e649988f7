/*
 * Inflates a news row layout into itself and binds an InformationItemData to it. setData fills the
 * author, title, comment count and praise state, then rebuilds the picture strip from scratch.
 * Subclasses swap the layout through getLayoutRes, and layouts without the picture container skip
 * the pictures. Picture taps report their index to the face listener, and the action views share
 * one function listener.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.common.utils.CommondUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InformationItemData;
import com.sollavex.jrkq.jrkq1.listener.OnFaceClickListener;
import com.sollavex.jrkq.jrkq1.listener.OnFunctionClickListener;
import com.sollavex.jrkq.jrkq1.listener.OnUserInfoViewClickListener;

/**
 * A news row with pictures: author, title, up to three pictures and the action bar (comments w5,
 * praise w4 with icon w6 and count w8, share w0, detail wl).
 */
public class InfoListItemView extends LinearLayout {
    private static final int MAX_IMAGES = 3;
    private final UserInfoView userView;
    private OnFaceClickListener faceClickListener;

    public InfoListItemView(Context context) {
        this(context, null);
    }

    public InfoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // getLayoutRes is called from the constructor, so an override runs before the subclass's
        // own fields are set and must not depend on them.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        userView = findViewById(R.id.info_item_user);
    }

    protected int getLayoutRes() {
        return R.layout.info_list_item_view;
    }

    public void setData(InformationItemData data) {
        userView.setVisibility(data.showUser ? VISIBLE : GONE);
        userView.setData(data.userInfoData);
        ((TextView) findViewById(R.id.info_item_title)).setText(data.title);
        ((TextView) findViewById(R.id.info_item_comment)).setText(CommondUtil.formatCount(data.commentCount, getContext()));
        // The icon and the count share the selected state, so both follow data.like together.
        findViewById(R.id.w6).setSelected(data.like);
        TextView likeCount = findViewById(R.id.w8);
        likeCount.setText(String.valueOf(data.likeCount));
        likeCount.setSelected(data.like);
        ViewGroup images = findViewById(R.id.info_item_images);
        // Layouts without info_item_images stop binding here, after everything above has been
        // applied.
        if (images == null) {
            return;
        }
        // Old pictures are cleared first, so rebinding a row never stacks pictures from earlier
        // data.
        images.removeAllViews();
        // Each picture is a 100dp square; for example, at density 3.0 that is 300 px, with a right
        // margin of 300 / 25 = 12 px.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        // At most three pictures are shown, and a null list shows none.
        for (int i = 0; data.newsImgs != null && i < data.newsImgs.size() && i < MAX_IMAGES; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFF90CAF9);
            // The index is copied into a final local so that each click lambda reports its own
            // picture's position.
            int index = i;
            image.setOnClickListener(v -> {
                if (faceClickListener != null) {
                    faceClickListener.onFaceClick(index);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 25;
            images.addView(image, params);
            ImgLoadUtil.loadImage(getContext(), data.newsImgs.get(i), image);
        }
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        faceClickListener = listener;
    }

    public void setUserClickListener(OnUserInfoViewClickListener listener) {
        userView.setOnClickListeners(listener::onClick);
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        for (int id : new int[]{R.id.w5, R.id.w4, R.id.w0, R.id.wl}) {
            View view = findViewById(id);
            // Views that the layout lacks are skipped, so a layout may have only some of the four
            // actions.
            if (view != null) {
                view.setOnClickListener(listener::onClick);
            }
        }
    }
}
