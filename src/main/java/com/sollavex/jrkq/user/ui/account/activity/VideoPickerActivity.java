/*
 * Runs a wallet screen with two pages in a ViewPager2. Page 0 is a WTabFragment built from the uid
 * and mount passed to start. Page 1 is a WQTEFragment, added only when ChannelInfoManager enables
 * the second tab. Tab taps, swipes and the opening selection all go through updateFirstPageButton
 * or updateSecondPageButton, which keep the tab colours, the submit label and the visible panel
 * matched to the current page. bindEvent uses the views and fragment list that initView assigns
 * and the WtVM that initVM creates, and it connects the submit button and WtVM's LiveData to those
 * views.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.utils.ListUtil;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.base.ViewPager2FragmentStateAdapter;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.manager.ChannelInfoManager;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.Amount;
import com.sollavex.jrkq.user.ui.account.activity.vm.WtVM;
import com.sollavex.jrkq.user.ui.account.fragment.WQTEFragment;
import com.sollavex.jrkq.user.ui.account.fragment.WTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this activity under its route path; start() opens it directly with the uid and
 * mount extras instead.
 */
@Route(path = "/USER/VideoPickerActivity")
public class VideoPickerActivity extends SystemBarActivity {


    private CommonTitleBar titleBar;
    private ViewPager2 viewPager;

    private TextView firstTab, secondTab,hintView;
    private TextView balanceText;
    private View payPanel;


    private View consumePanel;

    private Button submitButton;
    private List<Fragment> fragments;
    private WtVM walletViewModel;

    /**
     * Starts at 0, so the first submit tap always passes the 1500 ms check.
     */
    private long lastClickTime;//记录上次点击时间

    @Override
    public int getLayoutId() {
        return R.layout.rem;
    }

    /**
     * Read once when the activity object is created, so the dimmed tab colour follows the skin
     * active at that moment, not a skin switched while the screen is open.
     */
    private boolean isDarkSkin = SkinUpdateManager.getInstance().isDarkSkin();

    //选择第一页
    private void selectFirstPage(View view) {
        // The jump has no animation. The button update is also called here directly, so the UI is
        // set even when this page is already current and no page change is reported.
        viewPager.setCurrentItem(0, false);
        updateFirstPageButton();
    }

    //选择第二页
    private void selectSecondPage(View view) {
        viewPager.setCurrentItem(1, false);
        updateSecondPageButton();
    }

    /**
     * True colours firstTab with the theme text colour and dims secondTab; false does the reverse.
     * The dim colour depends on isDarkSkin.
     */
    private void updateTabColors(boolean view1) {
        if (view1) {
            firstTab.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            secondTab.setTextColor(SkinCompatResources.getColor(this, isDarkSkin ? R.color.color_ccffffff : R.color.color_505B71));
        } else {
            secondTab.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            firstTab.setTextColor(SkinCompatResources.getColor(this, isDarkSkin ? R.color.color_ccffffff : R.color.color_505B71));
        }
    }

    //更新第一页的按钮
    private void updateFirstPageButton() {
        // Along with the label, this shows payPanel and hides consumePanel, which is the layout
        // for page 0.
        submitButton.setText("立即支付");
        updateTabColors(true);
        payPanel.setVisibility(View.VISIBLE);
        consumePanel.setVisibility(View.GONE);

    }

    //更新第二页的按钮
    private void updateSecondPageButton() {
        // The label uses StringChartConstant.SECOND_ACTION_NAME, the same name that initView sets
        // as secondTab's text.
        submitButton.setText("立即" + StringChartConstant.SECOND_ACTION_NAME);
        updateTabColors(false);
        payPanel.setVisibility(View.GONE);
        consumePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Stores authorId under "uid" and mount under "mount"; initView reads these same keys and
     * falls back to 0 when they are missing.
     */
    public static void start(Context cxt, long authorId, double mount) {
        Intent intent = new Intent(cxt, VideoPickerActivity.class);
        intent.putExtra("uid", authorId);
        intent.putExtra("mount", mount);
        cxt.startActivity(intent);
    }

    private long uid;
    private double mount;

    /**
     * Returns an empty string before initView has found balanceText. Otherwise it returns the text
     * on screen: the formatted mount at first, then any later balance from amountLiveData.
     */
    public String getBalanceText() {
        if(balanceText ==null){
            return "";
        }
        return balanceText.getText().toString();
    }


    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public void initVM() {
        // bindEvent's observers and the submit handler all rely on this field.
        walletViewModel = getViewModel(WtVM.class);
    }

    @Override
    protected void initView() {
        uid = getIntent().getLongExtra("uid", 0);
        mount = getIntent().getDoubleExtra("mount", 0.0);
        titleBar = findViewById(R.id.ns);
        viewPager = findViewById(R.id.o3z);

        firstTab = findViewById(R.id.o3d);
        secondTab = findViewById(R.id.o3o);
        hintView = findViewById(R.id.o3h);

        payPanel = findViewById(R.id.o3q);
        consumePanel = findViewById(R.id.o3v);
        submitButton = findViewById(R.id.o33);
        balanceText = findViewById(R.id.o3k);
        // mount is divided by 100 before formatting, so an extra of 12345 is shown as
        // formatAmount("123.45").
        balanceText.setText(StringUtils.formatAmount(String.valueOf(mount / 100)));
        secondTab.setText(StringChartConstant.SECOND_ACTION_NAME);
        fragments = new ArrayList<>();
        // The first page always exists, and it gets the same uid and mount.
        fragments.add(WTabFragment.newInstance(uid, mount));

        // When the flag is off, the list holds one fragment, so the pager has a single page, and
        // secondTab, consumePanel and hintView stay hidden.
        if(ChannelInfoManager.INSTANCE.isSecondTabEnabled()){
            fragments.add(WQTEFragment.newInstance());
            consumePanel.setVisibility(View.VISIBLE);
            secondTab.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
        }else {
            consumePanel.setVisibility(View.GONE);
            secondTab.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }

        ViewPager2FragmentStateAdapter fragmentStateAdapter = new ViewPager2FragmentStateAdapter(this, fragments);
        viewPager.setAdapter(fragmentStateAdapter);
        // The limit equals the page count (1 or 2), so every page's fragment stays alive and the
        // submit handler can read the second page's input at any time.
        viewPager.setOffscreenPageLimit(fragments.size());
        // 监听ViewPager的页面切换事件
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Handles swipes: position 0 is the pay page, and any other position is the second
                // page.
                super.onPageSelected(position);
                if (position == 0) {
                    updateFirstPageButton();
                } else {
                    updateSecondPageButton();
                }
            }
        });

        firstTab.setOnClickListener(this::selectFirstPage);
        secondTab.setOnClickListener(this::selectSecondPage);

        // performClick runs selectFirstPage, so the screen opens on page 0 with the pay label and
        // panel; the next line repeats the first-tab colouring.
        firstTab.performClick();
        updateTabColors(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Action 2 closes the screen, action 3 opens LivePreviewSettingActivity, and any
                // other action is ignored.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    LivePreviewSettingActivity.start(VideoPickerActivity.this, true,0);
                }
            }
        });
        walletViewModel.amountLiveData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountLiveDataResult) {
                try {
                    // Only successful results replace the text. The balance is formatted as
                    // received, without the divide-by-100 applied to mount. Errors, and exceptions
                    // such as a null result or null data, leave the text as it was.
                    if (amountLiveDataResult.isSuccess()) {
                        balanceText.setText(StringUtils.formatAmount(String.valueOf(amountLiveDataResult.getData().getBalance())));
                    }
                } catch (Exception e) {
                    //空值保护
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibration happens before the 1500 ms check, so a tap 900 ms after the last
                // accepted one still vibrates but then returns early.
                VibratorManager.INSTANCE.vibrate();
                if (System.currentTimeMillis()-lastClickTime<1500){
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Page 0 calls pay with no arguments. The other branch needs fragment 1 to be a
                // WQTEFragment, which exists only when the second tab was enabled.
                if (viewPager.getCurrentItem() == 0) {
                    walletViewModel.pay();
                } else {
                    Fragment fragment1 = ListUtil.getOrNull(fragments,1);
                    if(fragment1!=null&&fragment1 instanceof WQTEFragment){
                        showDialogLoading();
                        String number = ((WQTEFragment) fragment1).getInputAmount();
                        // Passes StringParser.multiply of the entered text and "100". The loading
                        // dialog shown just before stays open until submitLiveData delivers a
                        // result.
                        walletViewModel.submit(StringParser.multiply(number,"100"));
                    }

                }
            }
        });
        walletViewModel.submitLiveData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                // Every submit result, success or error, closes the loading dialog; the result
                // itself is not shown here.
                hideDialogLoading();
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }
}
