/*
 * Inflates an avatar, name and date row and fills it from one user info object. A null object
 * clears both texts and passes a null url to the avatar loader. A listener given to
 * setOnClickListeners is attached to the avatar and the name but not to the date.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InformationItemData;

/** The author row of a news item: avatar (uy), name (uw) and post date. */
public class UserInfoView extends LinearLayout {
    private final ImageView avatar;
    private final TextView name;
    private final TextView date;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.user_info_view, this, true);
        avatar = findViewById(R.id.uy);
        name = findViewById(R.id.uw);
        date = findViewById(R.id.user_info_date);
    }

    public void setData(InformationItemData.UserInfoData data) {
        // Each field handles null data on its own line, so setData(null) empties the row instead
        // of throwing.
        ImgLoadUtil.loadAvatar(getContext(), data == null ? null : data.getHeadImgUrl(), avatar);
        name.setText(data == null ? "" : data.getNickname());
        date.setText(data == null ? "" : data.getPostDate());
    }

    public void setOnClickListeners(View.OnClickListener listener) {
        avatar.setOnClickListener(listener);
        name.setOnClickListener(listener);
    }
}
