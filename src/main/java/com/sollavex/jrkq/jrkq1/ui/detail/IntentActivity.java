package com.sollavex.jrkq.jrkq1.ui.detail;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.sharesdk.ShareSdkUtils;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The image viewer: the images "IMG_ARRAY" paged from "IMG_INDEX" with the page number; the share
 * button shares "SHARE_PARAM" unless "HIDDEN_SHARE".
 */
@Route(path = "/INFORMATION/IntentActivity")
public class IntentActivity extends SystemBarActivity {
    private List<String> images;
    private ViewPager2 pager;
    private TextView indexView;

    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    protected void initView() {
        images = getIntent().getStringArrayListExtra("IMG_ARRAY");
        if (images == null) {
            images = new ArrayList<>();
        }
        indexView = findView(R.id.image_preview_index);
        pager = findView(R.id.image_preview_pager);
        pager.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.image_preview_item, images) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                ImgLoadUtil.loadImage(mContext, item, helper.getView(R.id.image_preview_image));
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("IMG_INDEX", 0), false);
        showIndex(pager.getCurrentItem());
    }

    @Override
    protected void bindEvent() {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        ShareSdkParamBean share = (ShareSdkParamBean) getIntent().getSerializableExtra("SHARE_PARAM");
        View shareView = findView(R.id.image_preview_share);
        shareView.setVisibility(share == null || getIntent().getBooleanExtra("HIDDEN_SHARE", false) ? View.GONE : View.VISIBLE);
        shareView.setOnClickListener(v -> ShareSdkUtils.share(this, share));
    }

    @Override
    protected void initData() {
    }

    private void showIndex(int position) {
        indexView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
