/*
 * Binds each banner record to one item_active_center row by loading the banner's image URL into
 * its image view through ImgLoadUtil; the list given to the constructor is the adapter's data.
 */
package com.sollavex.jrkq.user.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.data.live.CommonBannerInfo;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.user.R;

import java.util.List;

/** The activity centre's banners, one picture per row. */
public class ActiveCenterRcvAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {
    public ActiveCenterRcvAdapter(Context context, List<CommonBannerInfo> data) {
        super(R.layout.item_active_center, data);
        // The context is kept in the base adapter's mContext because convert hands it to the image
        // loader.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        ImgLoadUtil.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.active_center_image));
    }
}
