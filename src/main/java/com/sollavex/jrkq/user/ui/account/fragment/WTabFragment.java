/*
 * Runs a recharge screen: a row of payment-channel tabs, a grid of preset amounts for the chosen
 * tab, an optional custom-amount field, a description and an agreement link. Observers registered
 * in bindEvent receive results from the WtVM view model and refill tabList and moneyList in place.
 * The adapters were built over those same lists, so refilling them is how the screen updates.
 * selectedTab, selectedMoney and customAmountMode hold the current choice and are rewritten by tab
 * clicks, preset clicks, touches on the input and typing. When a boolean result comes back true,
 * submitRecharge validates the choice and sends the order; the order result then goes either to
 * PayProvider through startPay or to Activity1_dialog with a pay URL.
 */
package com.sollavex.jrkq.user.ui.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.common.api.H5UrlConstant;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.thirdparty.paysdk.AliPayBean;
import com.sollavex.jrkq.common.thirdparty.paysdk.PayBean;
import com.sollavex.jrkq.common.thirdparty.paysdk.PayListener;
import com.sollavex.jrkq.common.thirdparty.paysdk.PayProvider;
import com.sollavex.jrkq.common.thirdparty.paysdk.WechatPayBean;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.adapter.WQTabAdapter;
import com.sollavex.jrkq.user.adapter.WtTabAdapter;
import com.sollavex.jrkq.user.data.RechargeEntity;
import com.sollavex.jrkq.user.data.WQList;
import com.sollavex.jrkq.user.data.WalTabList;
import com.sollavex.jrkq.user.ui.account.activity.Activity1_dialog;
import com.sollavex.jrkq.user.ui.account.activity.vm.WtVM;
import com.sollavex.jrkq.user.ui.tk.AvLiveMoreSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class WTabFragment extends BaseFragment {
    private long userId;
    private double mount;
    private WtTabAdapter tabAdapter;
    private WQTabAdapter moneyAdapter;
    private RecyclerView tabRecycler;
    private List<WalTabList> tabList = new ArrayList<>();
    private List<WQList> moneyList = new ArrayList<>();
    private WtVM walletViewModel;
    private EditText amountInput;
    /**
     * Amount string sent on submit; empty means nothing is chosen, and submitRecharge rejects
     * that.
     */
    private String selectedMoney = "";
    /**
     * Index into tabList of the tab marked selected; the tab click handler uses it to clear the
     * old mark.
     */
    private int selectedTabIndex = 0;
    /**
     * True once the input has been touched; only then does submitRecharge enforce the tab's min
     * and max.
     */
    private boolean customAmountMode = false;
    private WalTabList selectedTab;
    private TextView protocolView;
    private TextView descriptionView;
    private int payType;

    /**
     * The keys "uid" and "mount" must match the ones read in getIntentData; without arguments both
     * fields stay 0.
     */
    public static WTabFragment newInstance(long uid, double mount) {
        WTabFragment fragment = new WTabFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putDouble("mount", mount);
        fragment.setArguments(bundle);
        return fragment;
    }

    public WTabFragment() {
        // The adapters wrap these exact list objects, so clear and addAll on tabList and moneyList
        // are what they display; assigning new list objects to the fields would detach them.
        tabAdapter = new WtTabAdapter(tabList);
        moneyAdapter = new WQTabAdapter(moneyList);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            userId = getArguments().getLong("uid");
            mount = getArguments().getDouble("mount");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rbl;
    }

    @Override
    protected void initData() {
        // Needs initVM to have run first, since walletViewModel is null until then.
        walletViewModel.f();
        walletViewModel.h();
    }

    @Override
    protected void initVM() {
        walletViewModel = getViewModelWithActivity(WtVM.class, getActivity());
    }

    @Override
    protected void initView() {
        // bindEvent relies on this having run, since it attaches listeners to amountInput and
        // protocolView.
        protocolView = (TextView) findViewById(R.id.g7c);
        tabRecycler = (RecyclerView) findView(R.id.g73);
        tabRecycler.setAdapter(tabAdapter);
        descriptionView = (TextView) findViewById(R.id.g7r);
        RecyclerView moneyRecycler = (RecyclerView) findViewById(R.id.g72);
        moneyRecycler.setAdapter(moneyAdapter);
        amountInput = (EditText) findViewById(R.id.o2o);
        amountInput.setHint(StringChartConstant.F0);
    }

    /**
     * Rebuilds the amount grid from selectedTab, so selectedTab must already be set. The first
     * preset becomes selectedMoney without its select flag being set, and with no presets
     * selectedMoney is empty. The input is shown only when getIsCustomize() is 1, and its hint
     * shows the range, e.g. min 10 and max 5000 give (10-5000).
     */
    private void refreshMoneyOptions() {
        moneyList.clear();
        List<WQList> attachedList = selectedTab.replayMoneyList();
        if (attachedList != null && selectedTab.replayMoneyList().size() > 0) {
            moneyList.addAll(selectedTab.replayMoneyList());
            selectedMoney = moneyList.get(0).getMoney();
        } else {
            selectedMoney = "";
        }
        customAmountMode = false;
        moneyAdapter.notifyDataSetChanged();

        amountInput.setVisibility(selectedTab.getIsCustomize() == 1 ? View.VISIBLE : View.GONE);
        int minAmount = selectedTab.getMinAmount();
        int maxAmount = selectedTab.getMaxAmount();
        amountInput.setHint("请输入购"+ StringChartConstant.E0+"钻数量（" +minAmount+"-"+maxAmount+ "）");
        // Clearing fires onTextChanged with empty text; parseInt then throws, and the catch leaves
        // the preset value in selectedMoney.
        amountInput.setText("");
    }

    @Override
    protected void bindEvent() {
        // Each event repeats the same view-model call that initData makes first; the event's
        // string is not used.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, coinStr -> {
            walletViewModel.f();
        });

        walletViewModel.e.observe(this, tabRes -> {
            // Only a successful, non-empty list replaces the tabs; a failed or empty result keeps
            // the tabs already shown.
            boolean res = tabRes.isSuccess() && tabRes.getData() != null && tabRes.getData().size() > 0;
            if (res) {
                // A new list always starts on the first tab, marking it selected and rebuilding
                // its amounts.
                selectedTabIndex = 0;
                tabList.clear();
                tabList.addAll(tabRes.getData());
                selectedTab = tabList.get(selectedTabIndex);
                tabList.get(selectedTabIndex).setSelect(true);
                tabAdapter.setNewData(tabList);
                refreshMoneyOptions();
            }
        });

        walletViewModel.c.observe(this, descRes -> {
            // Any exception, for example from a null data object, is caught and ignored, and the
            // description stays as it was.
            try {
                if (descRes.isSuccess()) {
                    descriptionView.setVisibility(TextUtils.isEmpty(descRes.getData().getDescription()) ? View.GONE : View.VISIBLE);
                    String s = formatDescription(descRes.getData().getDescription());
                    descriptionView.setText(s);
                }
            } catch (Exception e) {
            }
        });

        walletViewModel.b.observe(this, getPayRes -> {
            // Hidden on both success and failure, closing the dialog that submitRecharge opened.
            hideDialogLoading();
            if (getPayRes.isSuccess()) {
                RechargeEntity entity = getPayRes.getData();
                if(selectedTab == null) return;
                // WX_APP and ALIPAY_MOBILE go through startPay. Every other channel needs a pay
                // URL and opens Activity1_dialog with it, the chosen amount and the order id.
                if (selectedTab.getChannelId().equals("WX_APP") || selectedTab.getChannelId().equals("ALIPAY_MOBILE")) {
                    startPay(entity);
                } else {
                    if (getPayRes.getData() == null ) return;
                    if (getPayRes.getData().getData() == null) return;
                    String pay_url =  getPayRes.getData().getData().getPay_url();
                    // The four KJ_ channels keep getPay_url; all other channels overwrite it with
                    // getPayUrl.
                    boolean channelStr = selectedTab.getChannelId().equals("KJ_H5")
                            || selectedTab.getChannelId().equals("KJ_ALIPAY_WAPH5")
                            || selectedTab.getChannelId().equals("KJ_WX_MINI")
                            || selectedTab.getChannelId().equals("KJ_KJZFXD");
                    if(!channelStr){ // 支付地址
                        pay_url = getPayRes.getData().getData().getPayUrl();
                    }
                    Activity1_dialog.y(getActivity(), pay_url, selectedMoney, entity.getPayOrderId());
                }
            } else {
                String str = getPayRes.getMessage();
                // Falls back to a resource string when the server message is empty.
                ToastUtils.f(TextUtils.isEmpty(str) ? AppUtils.getString(R.string.uw) : str);
            }
        });

        moneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicking the preset that is already selected does nothing. Otherwise every flag is
            // cleared and the clicked one is set. Custom mode ends, and that preset's money
            // becomes selectedMoney.
            if (moneyList.get(position).isSelect()) {
                return;
            }
            for (WQList item : moneyList) {
                item.setSelect(false);
            }
            if (moneyList.size() > position) {
                moneyList.get(position).setSelect(true);
                customAmountMode = false;
                selectedMoney = moneyList.get(position).getMoney();
            }
            // Clearing the input runs onTextChanged with empty text, which leaves the just-chosen
            // selectedMoney untouched.
            amountInput.setText("");
            amountInput.clearFocus();
            adapter.notifyDataSetChanged();
        });

        // Any touch on the input deselects every preset and empties selectedMoney, so a value only
        // comes from what is typed next. Returning false lets the EditText still handle the touch
        // itself.
        amountInput.setOnTouchListener((view, motionEvent) -> {
            if (moneyAdapter.getData().size() > 0) {
                for (WQList item : moneyAdapter.getData()) {
                    item.setSelect(false);
                }
                moneyAdapter.notifyDataSetChanged();
            }
            selectedMoney = "";
            customAmountMode = true;
            return false;
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();
                try {
                    // Caps typed values at the tab's max. With max 5000, typing 50001 has one
                    // digit too many, so the last digit is dropped; the field goes back to 5000,
                    // which re-enters this method within range, and a toast shows. Typing 6000
                    // keeps the same length, so it stays with a toast and is later rejected by
                    // submitRecharge's range check. Empty or non-numeric text makes parseInt throw
                    // and leaves selectedMoney as it was.
                    if(Integer.parseInt(charSequence.toString()) > selectedTab.getMaxAmount()){
                        if(str.length() > String.valueOf(selectedTab.getMaxAmount()).length()){
                            String substring = str.subSequence(0, charSequence.length() - 1).toString();
                            amountInput.setText(substring);
                            amountInput.setSelection(charSequence.length() -1);
                        }
                        ToastUtils.f(AppUtils.getString(R.string.sm) + selectedTab.getMaxAmount());
                    }

                    // Read from the field rather than the parameter, so after a truncation the
                    // shortened text is what gets stored.
                    selectedMoney = amountInput.getText().toString();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        walletViewModel.d.observe(this, aBoolean -> {
            // Submission only starts when this result carries true; false shows a toast instead.
            if (aBoolean.getData()) {
                submitRecharge();
            } else {
                ToastUtils.c(R.string.r1a);
            }
        });
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Moves the select mark from the old index to the clicked one and updates selectedTab
            // before refreshMoneyOptions reads it.
            tabList.get(selectedTabIndex).setSelect(false);
            selectedTabIndex = position;
            tabList.get(selectedTabIndex).setSelect(true);
            selectedTab = tabList.get(selectedTabIndex);
            adapter.notifyDataSetChanged();

            refreshMoneyOptions();
        });
        protocolView.setOnClickListener(v -> WebActivity.start(mContext, H5UrlConstant.e(), "今日看球充值服务协议",true, 0));
    }

    /**
     * Puts a break after each 。 and then collapses doubled breaks, so text already broken after a
     * 。 gains no blank line: "A。\nB。" becomes "A。\nB。\n".
     */
    private String formatDescription(String input) {
        String s = input.replace("。", "。\n");
        return s.replace("\n\n", "\n");
    }

    /**
     * Checks run in order and stop at the first failure. An empty amount gets one message on
     * customisable tabs and another otherwise, then a zero amount is refused. Only in custom mode
     * does the tab's range apply: with min 10 and max 5000, 5 and 6000 are rejected, while presets
     * skip this check.
     */
    private void submitRecharge() {
        String strMoney = selectedMoney;
        if(selectedTab == null) return;
        if (selectedTab.getIsCustomize() == 1 && TextUtils.isEmpty(strMoney)) {
            ToastUtils.f(StringChartConstant.T);
            return;
        }
        if (TextUtils.isEmpty(strMoney)) {
            ToastUtils.f(AppUtils.getString(R.string.jf));
            return;
        }
        if (Double.parseDouble(strMoney) == 0) {
            ToastUtils.f(StringChartConstant.S);
            return;
        }

        if (customAmountMode && selectedTab.getIsCustomize() == 1) {
            if (Double.parseDouble(strMoney) > selectedTab.getMaxAmount() || Double.parseDouble(strMoney) < selectedTab.getMinAmount()) {
                ToastUtils.f(StringChartConstant.T);
                return;
            }
        }

        if(selectedTab == null || TextUtils.isEmpty(selectedTab.getChannelId())) {
            ToastUtils.f(AppUtils.getString(R.string.j7));
            return;
        }

        showDialogLoading(AppUtils.getString(R.string.jy));
        walletViewModel.j(selectedTab.getChannelId(), StringParser.formatNumber(strMoney),StringChartConstant.G0,StringChartConstant.G0);
    }

    private void startPay(RechargeEntity rechargeEntity) {
        PayBean payBean;
        if (selectedTab.getChannelId().equals("WX_APP")) {
            WechatPayBean wPay = new WechatPayBean();
            RechargeEntity.PayParamsBean payParams = null;
            try{
                Gson gson = new Gson();
                // WX_APP parses getPayParams as JSON into PayParamsBean; other channels pass the
                // raw string to AliPayBean below.
                payParams = gson.fromJson(rechargeEntity.getPayParams(),new TypeToken<RechargeEntity.PayParamsBean>(){}.getType());
            }catch (Exception e){
                e.printStackTrace();
            }
            // If parsing throws or yields null, an empty PayParamsBean is used so the setters
            // below still run.
            if(payParams == null) payParams = new RechargeEntity.PayParamsBean();
            wPay.m(payParams.getSign());
            wPay.h(payParams.getAppId());
            wPay.n(payParams.getTimeStamp());
            wPay.k(payParams.getPartnerId());
            wPay.j("Sign=WXPay");
            wPay.i(payParams.getNonceStr());
            wPay.l(payParams.getPrepayId());
            payBean = wPay;
        } else {
            AliPayBean aPay = new AliPayBean();
            aPay.b(rechargeEntity.getPayParams());
            payBean = aPay;
        }
        // 1: WeChat pay, 3: Alipay
        payType = selectedTab.getChannelId().equals("WX_APP") ? 1 : 3;
        // In the listener, a with code -110 and type 1 shows a WeChat-not-installed toast. Any
        // other call of a opens AvLiveMoreSettingActivity with the order id and false, and b opens
        // it with true.
        PayProvider.b(payType).a(getActivity(), payBean, new PayListener() {
            @Override
            public void a(int type, int code, String msg) {
                if(code == -110 && type == 1){
                    showToastMsgShort("未安装微信");
                }else{
                    AvLiveMoreSettingActivity.f0(getActivity(), rechargeEntity.getPayOrderId(), false);
                }
            }

            @Override
            public void b(int type) {
                AvLiveMoreSettingActivity.f0(getActivity(), rechargeEntity.getPayOrderId(), true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // payType is 0 until startPay sets it; the provider is released only when PayProvider.b
        // returns non-null for it.
        if(PayProvider.b(payType)!=null) PayProvider.b(payType).onDestroy();
    }
}
