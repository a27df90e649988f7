/*
 * Shows the user's invite figures and lets them withdraw earnings or share an invite link. The
 * template base loads an InviteBean, and onLoadSuccess fills the counters, keeps the raw amounts
 * for the withdraw screen and stores the invite URL in LoginManager. The share button reads that
 * URL back, writes the app icon to a cache file on an IO thread, then shares from the main thread.
 * onResume, a RESULT_OK return and a share-success event each reload the data.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.template.ItemTemplateActivity;
import com.sollavex.jrkq.common.base.template.ItemTemplateVM;
import com.sollavex.jrkq.common.livedata.DataResultExt;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.sharesdk.ShareSdkUtils;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.InviteBean;
import com.sollavex.jrkq.user.ui.account.activity.vm.InviteVM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@Route(path = "/USER/GroupOtherShowActivity")
public class GroupOtherShowActivity extends ItemTemplateActivity<InviteBean> {

    private Button joinButton;
    private Button shareButton;
    private TextView countText;
    private TextView moneyText;
    private TextView commissionText;
    private String totalCountText;
    private String totalCommissText;

    /**
     * Raw integer amounts from the last load. They are shown divided by 100 and passed unchanged
     * to GroupSettingActivity, so they stay 0 until a load succeeds.
     */
    private int alreadyMoney;
    private int totalMoney;
    private int totalCommiss;

    @Override
    public int getContentLayoutId() {
        return R.layout.r8c;
    }

    @Override
    public ItemTemplateVM getTemplateVM() {
        return viewModel;
    }

    /**
     * The code and message are ignored; one fixed error string is always shown.
     */
    @Override
    public void onLoadError(int code, String msg) {
        getStatusView().showError(AppUtils.getString(R.string.ul));
    }

    @Override
    public void onLoadSuccess(DataResultExt baseRsp) {
        refreshLayout.finishRefresh();
        if (baseRsp.getData() != null) {
            InviteBean inviteBean = (InviteBean) baseRsp.getData();
            totalCountText = String.valueOf(inviteBean.getTotalCount());
            totalCommissText = String.valueOf(inviteBean.getTotalCommiss());
            alreadyMoney = inviteBean.getAlreadyMoney();
            totalMoney = inviteBean.getTotalMoney();
            totalCommiss = inviteBean.getTotalCommiss();
            //注册人数
            countText.setText(totalCountText);
            // Integer division drops the remainder: a total of 12345 shows as 123. commissionText
            // uses alreadyMoney in the same way.
            moneyText.setText("" + Integer.parseInt(totalCommissText) / 100);
            commissionText.setText("已" + StringChartConstant.WITHDRAW + " " + (alreadyMoney / 100) + "元");
            //存储分享地址
            LoginManager.setInviteUrl(inviteBean.getInviteUrl());
        }
    }

    /**
     * Returns null when the launching intent has no "uid" extra.
     */
    public String getUid() {
        return getIntent().getStringExtra("uid");
    }

    /**
     * Taken from the intent in initView and passed as is to the withdraw screen.
     */
    private String leastMoney;

    private String ruleExplain;
    private InviteVM viewModel;

    @Override
    protected void initData() {
        super.initData();
        // The data is a single summary object, so paging is turned off.
        getAdapter().setLoadMoreEnabled(false);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while starting the withdraw screen is caught and ignored.
                try {

                    GroupSettingActivity.start(GroupOtherShowActivity.this,
                            getUid(),
                            alreadyMoney,
                            totalMoney,
                            totalCommiss,
                            leastMoney);
                } catch (Exception e) {

                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL exists only after a successful load has stored it; until then the tap
                // does nothing.
                String shareUrl = LoginManager.getInviteUrl();
                if (TextUtils.isEmpty(shareUrl)) return;
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The share picture: the app's icon, written to a file the share can read.
                        File picture = new File(getCacheDir(), "invite_share.png");
                        // The stream is closed before the path is emitted, so the file is complete
                        // when the share reads it.
                        try (OutputStream out = new FileOutputStream(picture)) {
                            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)
                                    .compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        emitter.onNext(picture.getAbsolutePath());
                        emitter.onComplete();
                    }
                }).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String bitmap) {
                        // A missing rule text is sent as an empty string, and the share URL fills
                        // two of the fields.
                        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(StringChartConstant.SHARE_TITLE,
                                shareUrl,
                                TextUtils.isEmpty(ruleExplain) ? "" : ruleExplain,
                                bitmap,
                                shareUrl,
                                getUid(), "0");
                        ShareSdkUtils.share(GroupOtherShowActivity.this, shareSdkParamBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(AppUtils.getString(R.string.un));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        // Replaces the load-time withdrawn text with the value from the income request, with no
        // space before the amount.
        viewModel.income.observe(this, new androidx.lifecycle.Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                if (stringLiveDataResult.isSuccess()) {
                    commissionText.setText("已" + StringChartConstant.WITHDRAW + stringLiveDataResult.getData() + "元");
                }
            }
        });
        // A successful share refreshes both the income and the invite data.
        LiveEventBus.get("KEY_INVITE_SHARE_SUCCESS", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.loadIncome();
                viewModel.loadInviteData();
            }
        });
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(InviteVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both extras may be absent. The rule text keeps its layout default when empty but can
        // always scroll.
        ruleExplain = getIntent().getStringExtra("ruleExplain");
        leastMoney = getIntent().getStringExtra("leastMoney");
        if (!TextUtils.isEmpty(ruleExplain))
            ((TextView) findViewById(R.id.ohd)).setText(ruleExplain);
        ((TextView) findViewById(R.id.ohd)).setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView title_text = titleBar.getCenterTextView();
        title_text.setText(AppUtils.getString(R.string.ub));
        title_text.setTextColor(Color.parseColor("#1e1e1e"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        titleBar.getRightImageButton().setImageResource(R.drawable.n0f);
        joinButton = (Button) findViewById(R.id.ohk);
        shareButton = (Button) findViewById(R.id.ohq);
        countText = (TextView) findViewById(R.id.oha);
        moneyText = (TextView) findViewById(R.id.ohj);
        commissionText = (TextView) findViewById(R.id.ohi);
        joinButton.setText("立即" + StringChartConstant.WITHDRAW);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 go back, and 3 and 4 open the detail screen with the current
                // totals, which are null before the first load.
                if (action == 2 || action == 1) {
                    onBack();
                } else if (action == 4 || action == 3) {
                    TemplateVerifyDownloadPageActivity.start(
                            GroupOtherShowActivity.this,
                            getUid(),
                            totalCountText,
                            totalCommissText);
                }
            }
        });
    }

    /**
     * Only a RESULT_OK return reloads, and it reloads the invite data but not the income.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            viewModel.loadInviteData();
        }
    }

    /**
     * Refreshes both figures on every return to the foreground, including the first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadIncome();
        viewModel.loadInviteData();
    }

    /**
     * No title text or bar comes from these; initView sets up titleBar directly.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }
}
