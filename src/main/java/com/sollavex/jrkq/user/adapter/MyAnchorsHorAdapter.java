/*
 * Binds anchor rows with avatar and nickname, and wires each row's chat button to open that
 * anchor's live room through LiveLauncher. The avatar loader is also passed a drawable resource.
 */
package com.sollavex.jrkq.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.data.live.data.entity.AttentionLivingEntity;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.launcher.LiveLauncher;
import com.sollavex.jrkq.launcher.entity.LiveParams;
import com.sollavex.jrkq.user.R;

import java.util.List;

/**
 * 我的主播 adapter
 */
public class MyAnchorsHorAdapter extends BaseQuickAdapter<AttentionLivingEntity.ListBean, BaseViewHolder> {
    private Context context;
    public MyAnchorsHorAdapter(List<AttentionLivingEntity.ListBean> data, Context context) {
        super(R.layout.r83, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionLivingEntity.ListBean item, int position) {
        ImgLoadUtil.loadAvatar(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.z6), R.drawable.rnd);
        helper.setText(R.id.olb, item.getNickName());
        //点聊天按钮，打开主播直播间
        helper.getView(R.id.o6i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveLauncher.openLiveRoom(mContext , new LiveParams(item.getAnchorId()+"","聊天"));
            }
        });
    }
}
