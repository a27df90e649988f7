/*
 * Binds rows of a follow list: nickname, formatted fans count, follow state, a 38dp circular
 * avatar, and a count line whose content depends on listType. setListType must run before rows
 * bind, or be followed by a refresh, for the switch to show. The default of 0 shows the post
 * count.
 */
package com.sollavex.jrkq.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.FollowLayout2;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.AttentionItemData;

import java.text.DecimalFormat;
import java.util.List;

public class AttentionNoneAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    /**
     * Selects which count convert shows; it stays 0 until setListType is called.
     */
    private int listType;

    public AttentionNoneAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.rlg, data);
    }

    /**
     * Formats a count string in Chinese units. Empty or null gives "0". Values of 100000000 or
     * more get one decimal and 亿, values of 10000 or more get one decimal and 万, and smaller
     * values pass through unchanged. For example, "123456" becomes 12.3456 and then "12.3万", while
     * "9999" stays "9999". Text that Long.parseLong rejects is returned as given.
     */
    private String formatCount(String count) {
        String value;
        if (TextUtils.isEmpty(count)) {
            value = "0";
        } else {
            try {
                long longCount = Long.parseLong(count);
                DecimalFormat format = new DecimalFormat("0.0");
                if (longCount >= 100000000) {
                    value = format.format(longCount / 100000000.0) + "亿";
                } else if (longCount >= 10000) {
                    value = format.format(longCount / 10000.0) + "万";
                } else {
                    value = count;
                }
            } catch (Exception e) {
                e.printStackTrace();
                value = count;
            }
        }

        return value;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.g1n);
        helper.setText(R.id.ql, item.getNickname())
                .setText(R.id.nwu, AppUtils.getString(R.string.wz) + com.sollavex.jrkq.common.utils.NumberFormat.formatCount(StringParser.toLong(item.getFansCount())));
        FollowLayout2 followLayout2 = (FollowLayout2) helper.getView(R.id.g1n);
        followLayout2.setSelected(item.isIsAttention());
        ImgLoadUtil.loadCircleImage(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.fm), (int) AppUtils.getDimension(R.dimen.dp_38), (int) AppUtils.getDimension(R.dimen.dp_38));

        // listType 为 4 时显示文章数，否则显示帖子数
        if (listType == 4) {
            helper.setText(R.id.g1b, AppUtils.getString(R.string.w3) + formatCount(item.getArticleCount()));
        } else {
            helper.setText(R.id.g1b, AppUtils.getString(R.string.w2) + formatCount(item.getPostCount()));
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
