/*
 * Binds topic chat conversations into a two-layout list whose item type is chosen through
 * addItemType in the constructor. Type 0 rows show the name, an online-count label, a rounded
 * cover and a row of at most five overlapping avatars, built by createAvatarView. Rows of any
 * other type set only the name.
 */
package com.sollavex.jrkq.jrkq2.view.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.ScreenUtils;
import com.sollavex.jrkq.common.widget.STCircleImageView;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversation;

public class TopicMoreRoomAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {

    public TopicMoreRoomAdapter() {
        super(null);
        // Type keys 0 and 1 must match the view types that TopicChatConversation items report,
        // because convert branches on getItemViewType.
        addItemType(0, R.layout.uc);
        addItemType(1, R.layout.um);
    }

    /**
     * Builds one 16dp avatar with an 8dp corner radius (half its size) and a 1dp white border. A
     * -5dp right margin makes each avatar overlap the next one, and isLast sets the margin to 0 so
     * the final avatar keeps its full width.
     */
    private STCircleImageView createAvatarView(Context context, String url, boolean isLast) {
        STCircleImageView iv = new STCircleImageView(context);
        iv.setBorderColorRes(R.color.white);
        iv.setCornerRadius(ScreenUtils.dp2px(context, 8));
        iv.setBorderWidth(ScreenUtils.dp2px(context, 1));

        int size = ScreenUtils.dp2px(context, 16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        int marginRight = ScreenUtils.dp2px(context, isLast ? 0 : -5); // 不是最后一个，设置负间距
        layoutParams.rightMargin = marginRight;
        iv.setLayoutParams(layoutParams);
        ImgLoadUtil.loadCircleImage(context, url, iv);
        return iv;
    }


    @Override
    protected void convert(BaseViewHolder helper, TopicChatConversation item, int i) {
        if (getItemViewType(i) == 0) {
            helper.setText(R.id.ng5, item.name);
            helper.setText(R.id.r0w, item.onlineCount + "人在线");

            LinearLayout userImgContainer = helper.getView(R.id.ngw);

            ImageView iv = helper.getView(R.id.ngy);
            int radius = userImgContainer.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8);
            ImgLoadUtil.loadRoundImage(helper.itemView.getContext(), item.cover, iv, R.drawable.n42, radius, false);

            // Row views are recycled, so the old avatars are removed first; otherwise they would
            // pile up across binds.
            userImgContainer.removeAllViews();
            if (item.userHeadImgUrls != null && item.userHeadImgUrls.size() > 0) {
                for (int j = 0; j < item.userHeadImgUrls.size(); j++) {
                    // Only indexes 0 to 4 are drawn. With 7 URLs, j=4 is marked last. With 3 URLs,
                    // j=2 is marked last.
                    if (j < 5) {
                        boolean isLast = (j == item.userHeadImgUrls.size() - 1) || j == 4;
                        userImgContainer.addView(createAvatarView(helper.itemView.getContext(), item.userHeadImgUrls.get(j), isLast));
                    }
                }
            }

        } else {
            helper.setText(R.id.ngt, item.name);
        }

    }


}
