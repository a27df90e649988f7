/*
 * Shows a count received as the qiupiao_count extra, previews what an entered amount converts to
 * at a server-given rate, and submits the exchange through MemberVM. initView parses the extra
 * into ticketCount, and initData asks for the exchange rules, which the exchangeQuanYiInfo
 * observer turns into the rate, the limits and the coloured counters. Typing in amountInput
 * refreshes a live preview, and a throttled tap on unitLabel validates the amount and submits it.
 * The exchangeResultInfo observer subtracts the spent amount locally and reloads the rules. Both
 * Rx subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.helper.span.TextSpanHelper;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.manager.RouteManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.databinding.ReeBinding;
import com.sollavex.jrkq.user.ui.member.bean.MemberQiupiaoChangeQiuzuanQuanyiBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberQiupiaoChangeQiuzuanResultiBean;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;
import com.sollavex.jrkq.user.ui.member.weight.gally.MemAmountView;
import com.sollavex.jrkq.user.utils.SpanUtils;
import com.sollavex.jrkq.widget.pushView.NoticeManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

@Route(path = "/USER/CommentLikeActivity")
public class CommentLikeActivity extends BaseRefreshActivity {

    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private ReeBinding binding;
    private MemberVM viewModel;
    @Autowired
    public String qiupiaoCount;
    /**
     * Latest rules from exchangeQuanYiInfo. It is null until the first result arrives, and while
     * it is null the input listener's checks throw into its catch.
     */
    private MemberQiupiaoChangeQiuzuanQuanyiBean exchangeRightsBean;
    //兑换比例，返回的是多少个球票可兑换1个球钻
    private int exchangeRate;
    /**
     * Both views are bound in initView: balanceAmountView is maxAmountView and shows ticketCount,
     * while exchangeAmountView is minAmountView and shows moneyAmount.
     */
    private MemAmountView balanceAmountView;
    private MemAmountView exchangeAmountView;
    /**
     * Created in initView and disposed in onDestroy. bindEvent adds both subscriptions to it, so
     * it must already exist when bindEvent runs.
     */
    private CompositeDisposable disposables;
    //当前球票可兑换的球钻数量
    private float moneyAmount;

    /**
     * Local running count seeded from qiupiaoCount. It stays 0 if that string does not parse, and
     * it drops after each successful exchange without the extra being read again.
     */
    private int ticketCount = 0;

    /**
     * An exact zero gives "0"; any other value gets two decimals, so 2.5f gives "2.50" and 12f
     * gives "12.00".
     */
    public static String formatAmount(float amount) {
        if (Float.compare(0, amount) == 0) {
            return "0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            return decimalFormat.format(amount);
        }
    }
    /**
     * Title bar action 2 closes the screen; every other action is ignored.
     */
    private void onTitleBarAction(View view, int action, String actionName) {
        if (action == 2) {
            finish();
        }
    }
    /**
     * Expects formatCount output such as "1.2万": the last character is dropped and the unit
     * becomes 万张. "350" shows as 350 with 张. The method assumes 万 is the final character.
     */
    private void setTicketCountText(String amountText) {
        String unit = "张";
        if (amountText.contains("万")) {
            amountText = amountText.substring(0, amountText.length() - 1);
            unit = "万张";
        }
        balanceAmountView.getBinding().amountText.setText(amountText);
        balanceAmountView.getBinding().unitText.setText(unit);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
    @Override
    public View viewBindRootView() {
        binding = ReeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    protected void bindEvent() {
        viewModel.exchangeQuanYiInfo.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanQuanyiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanQuanyiBean> result) {
                // Loading indicators are cleared first, so they disappear on success, on failure
                // and on an exception alike.
                hideDialogLoading();
                hidePageLoading();
                try {
                    // Assigned before success is checked, so a failed result replaces the previous
                    // rules with whatever data it carries.
                    exchangeRightsBean = result.getData();
                    if (result.isSuccess() && exchangeRightsBean != null) {
                        exchangeRate = exchangeRightsBean.getExchangeRate();
                        binding.minLabel.setText("有效球票" + StringChartConstant.FLOW_TEXT + "达到" + exchangeRightsBean.getLimitFlow() + "以上时，才允许" + StringChartConstant.EXCHANGE_TEXT);
                        if (exchangeRate != 0) {
                            // Integer division happens before widening to float: ticketCount 25 at
                            // rate 10 gives 2, shown as "2.00", not 2.5.
                            moneyAmount = ticketCount / exchangeRate;
                            // amountInput is enabled only here and is never disabled in this
                            // class.
                            binding.amountInput.setEnabled(true);
                        } else {
                            moneyAmount = 0;
                        }
                        String amountText = formatAmount(moneyAmount);
                        exchangeAmountView.getBinding().amountText.setText(amountText);
                        // Shows the ratio as rate:1, for example "10:1".
                        binding.confirmText.setText(exchangeRate + ":1");
                        // The 5000 threshold chooses between the theme colour and red for the
                        // effectFlow figure.
                        if (exchangeRightsBean.getEffectFlow() >= 5000) {
                            binding.unitText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                        } else {
                            binding.unitText.setTextColor(Color.parseColor("#E82D2D"));
                        }
                        binding.unitText.setText(exchangeRightsBean.getEffectFlow() + "");
                        // Reads allowedTimes/remainTimes, for example "3/0"; the part after the
                        // slash is coloured below.
                        binding.maxLabel.setText(exchangeRightsBean.getAllowedTimes() + "" + "/" + exchangeRightsBean.getRemainTimes());
                        // Both values stay "0" if reading or formatting the wallet amounts throws.
                        String allowedNumStr = "0";
                        String remainderStr = "0";
                        try {
                            float allowedWalletAmount = exchangeRightsBean.getAllowedWalletAmount();
                            float remainWalletAmount = exchangeRightsBean.getRemainWalletAmount();
                            allowedNumStr = formatAmount(allowedWalletAmount);
                            remainderStr = formatAmount(remainWalletAmount);
                        } catch (Exception e) {
                        }
                        binding.noteText.setText(allowedNumStr + "/" + remainderStr);
                        // Colours everything after the first slash: red when no times remain, the
                        // theme colour otherwise. With "3/0", only the "0" turns red.
                        if (exchangeRightsBean.getRemainTimes() <= 0) {
                            if (!TextUtils.isEmpty(binding.maxLabel.getText()) && binding.maxLabel.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.maxLabel)
                                        .setForegroundColor(Color.RED, binding.maxLabel.getText().toString().indexOf("/") + 1, binding.maxLabel.getText().length()).apply();
                            }
                        } else {
                            if (!TextUtils.isEmpty(binding.maxLabel.getText()) && binding.maxLabel.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.maxLabel)
                                        .setForegroundColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color), binding.maxLabel.getText().toString().indexOf("/") + 1, binding.maxLabel.getText().length()).apply();
                            }
                        }
                        // Applies the same slash colouring to noteText, driven by
                        // remainWalletAmount.
                        if (exchangeRightsBean.getRemainWalletAmount() <= 0) {
                            if (!TextUtils.isEmpty(binding.noteText.getText()) && binding.noteText.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.noteText)
                                        .setForegroundColor(Color.RED, binding.noteText.getText().toString().indexOf("/") + 1, binding.noteText.getText().length()).apply();
                            }
                        } else {
                            if (!TextUtils.isEmpty(binding.noteText.getText()) && binding.noteText.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.noteText)
                                        .setForegroundColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color), binding.noteText.getText().toString().indexOf("/") + 1, binding.noteText.getText().length()).apply();
                            }
                        }

                    } else {
                        showPageError(result.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while filling the views also shows the page error with the
                    // result's message.
                    showPageError(result.getMessage());
                    e.printStackTrace();
                }
            }
        });
        viewModel.exchangeResultInfo.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanResultiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanResultiBean> result) {
                hideDialogLoading();
                hidePageLoading();
                try {
                    if (result != null && result.isSuccess()) {
                        // Reloads the rules so the counters reflect the exchange. The submitted
                        // amount is parsed from amountInput before the field is cleared, because
                        // clearing it would lose that value.
                        viewModel.loadExchangePrivilegeDetail();
                        NoticeManager.getInstance().refresh();
                        int ticketAmount = Integer.parseInt(binding.amountInput.getText().toString());
                        ticketCount = ticketCount - ticketAmount;
                        // Clearing emits an empty text change, which the input listener ignores.
                        binding.amountInput.setText("");
                        setTicketCountText(StringUtils.formatCount(String.valueOf(ticketCount)));
                        // Follows the same integer-division rule as the first load, so 15 tickets
                        // at rate 10 leave 1.
                        moneyAmount = exchangeRate != 0 ? ticketCount / exchangeRate : 0;
                        String amountText = formatAmount(moneyAmount);
                        exchangeAmountView.getBinding().amountText.setText(amountText);
                    } else {
                        ToastUtils.show(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.navigate(CommentLikeActivity.this, "/USER/SearchTeamPlayerSecondaryActivity");
            }
        });
        binding.titleBar.setListener(this::onTitleBarAction);
        // RxTextView.textChanges emits the current text on subscribe as well as on each change.
        // Empty text is ignored, which covers that initial value and every programmatic clear.
        Disposable d1 = RxTextView.textChanges(binding.amountInput).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                String amountText = "0.00";
                try {
                    // Clears the input and shows a toast when no times remain, when effectFlow is
                    // below limitFlow, or when no wallet amount remains. Clearing re-enters this
                    // listener with empty text, which returns at once.
                    if (exchangeRightsBean.getRemainTimes() <= 0 || exchangeRightsBean.getEffectFlow() < exchangeRightsBean.getLimitFlow() || exchangeRightsBean.getRemainWalletAmount() <= 0) {
                        binding.amountInput.setText("");
                        ToastUtils.show("不满足条件，暂时不能" + StringChartConstant.EXCHANGE_TEXT);
                        return;
                    }
                    String inputTextStr = charSequence.toString();
                    // A leading zero is refused only for multi-digit input: "05" is cleared, while
                    // "0" passes.
                    if (inputTextStr.length() > 1 && inputTextStr.startsWith("0")) {
                        binding.amountInput.setText("");
                        ToastUtils.show("数字不能以0开头，请重新输入");
                        return;
                    } else {
                        inputTextStr = charSequence.toString();
                    }
                    float input = 0;
                    // The preview uses float division, unlike moneyAmount: "25" at rate 10 shows
                    // "2.50". With rate 0 the preview is formatAmount(0), which is "0".
                    if (exchangeRate != 0) {
                        inputTextStr = inputTextStr.trim();
                        input = Float.parseFloat(inputTextStr);
                        input = input / exchangeRate;
                    }
                    amountText = formatAmount(input);
                    binding.cancelText.setText(amountText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        disposables.add(d1);
        // throttleFirst passes the first tap and drops further taps for the next two seconds, so
        // at most one submit goes out per window.
        Disposable d2 = RxView.clicks(binding.unitLabel).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Object o) throws Exception {
                try {
                    String inputTextStr = binding.amountInput.getText().toString();
                    int amountInt = Integer.parseInt(inputTextStr);
                    // Only multi-digit multiples of ten pass: "20" and "100" are sent, while "25"
                    // and "5" are refused. "0" fails the length check even though 0 % 10 is 0.
                    // Empty or non-numeric text makes parseInt throw, so nothing is sent.
                    if (inputTextStr.length() == 1 || amountInt % 10 != 0) {
                        ToastUtils.show(StringChartConstant.EXCHANGE_TEXT + "数量必须是10的倍数");
                        return;
                    }
                    // The exchangeResultInfo observer hides this dialog when the result arrives.
                    showDialogLoading(getString(R.string.loading_tip));
                    viewModel.exchangeQiupiao(amountInt, exchangeRate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        disposables.add(d2);
    }
    @Override
    protected void initData() {
        // Shows the extra, formatted by StringUtils.formatCount, before any rules arrive.
        setTicketCountText(StringUtils.formatCount(String.valueOf(qiupiaoCount)));
        exchangeAmountView.getBinding().iconImage.setImageResource(R.drawable.ic_exchange_amount);
        exchangeAmountView.getBinding().amountText.setText("0.00");
        exchangeAmountView.getBinding().unitText.setText("个");
        // Starts the first load, whose result the exchangeQuanYiInfo observer handles.
        viewModel.loadExchangePrivilegeDetail();
    }
    @Override
    protected void initImmersionBar() {
        // A dark skin asks for light status bar icons; both branches end with a transparent status
        // bar and navigation bar.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        }
    }
    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }
    @Override
    protected void initView() {
        // Injection runs first because qiupiaoCount is read further down to seed ticketCount.
        RouteManager.Companion.inject(this);
        binding.nameText.setText("当前会员有效球票" + StringChartConstant.FLOW_TEXT);
        binding.sumText.setText("剩余转换次数大于0时，才允许" + StringChartConstant.EXCHANGE_TEXT + "；");
        binding.hintText.setText("剩余" + StringChartConstant.EXCHANGE_TEXT + "球钻额度大于0时，才允许" + StringChartConstant.EXCHANGE_TEXT);
        exchangeAmountView = binding.minAmountView;
        exchangeAmountView.getBinding().amountText.setTypeface(TextSpanHelper.getTypeface());
        exchangeAmountView.getBinding().amountText.setText("0.00");
        balanceAmountView = binding.maxAmountView;
        balanceAmountView.getBinding().amountText.setTypeface(TextSpanHelper.getTypeface());
        balanceAmountView.getBinding().amountText.setText("0.00");
        disposables = new CompositeDisposable();
        try {
            // For a null or non-numeric extra, the exception is caught and ticketCount stays 0.
            ticketCount = Integer.parseInt(qiupiaoCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Non-default skins tint the compound drawables of the three hint labels.
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            binding.minLabel.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
            binding.sumText.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
            binding.hintText.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends both Rx subscriptions, so no text or click events reach the destroyed screen.
        disposables.dispose();
    }
    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }
}
