/*
 * Lets the user request a payout from a commission balance. It reads the balance, the amount
 * already paid out, the commission total and a minimum amount from the launching intent, then
 * shows them divided by 100 alongside the labels. It collects a pay type from a wheel dialog, plus
 * an amount and an account. submitPayment checks these against the intent values, sends them
 * through UserHttpApi.l5, and on success returns RESULT_OK after one second. start fills the
 * intent extras and launches the screen for a result, a LiveEventBus event can refresh the
 * already-paid label, and the title bar's right action opens EditGenderActivity.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.base.utils.TextTinter;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.widget.ColumnWheelDialog;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.service.UserHttpApi;

import jsc.kit.wheel.base.IWheel;

public class GroupSettingActivity extends SystemBarActivity {

    private TextView totalMoneyView;
    private TextView alreadyMoneyView;
    private TextView allAmountView;
    private TextView labelView;
    private TextView payTypeView;
    private CommonEditText amountInput;
    private CommonEditText accountInput;
    private Button submitButton;
    /**
     * alreadyMoney, totalMoney and totalCommiss hold intent values in hundredths of the displayed
     * unit, so labels and checks divide or multiply them by 100.
     */
    int alreadyMoney;
    int totalMoney;
    int totalCommiss;
    CommonTitleBar titleBar;
    /**
     * Holds a numeric string that is parsed with Integer.parseInt each time it is used, e.g.
     * "1000" is shown as 10.
     */
    private String leastMoney;

    private UserHttpApi userApi = new UserHttpApi();

    @Override
    public int getLayoutId() {
        return R.layout.re5;
    }

    @Override
    protected void initView() {

        titleBar = findViewById(R.id.ns);

        totalMoneyView =  findViewById(R.id.oha);
        alreadyMoneyView = findViewById(R.id.ohj);

        allAmountView =  findViewById(R.id.ove);

        amountInput =  findViewById(R.id.ov8);
        accountInput =  findViewById(R.id.ovl);
        submitButton = findViewById(R.id.ohk);
        labelView = findViewById(R.id.ov6);
        payTypeView = findViewById(R.id.ov9);

        alreadyMoney = getIntent().getIntExtra("alreadyMoney",0);
        totalMoney = getIntent().getIntExtra("totalMoney",0);
        totalCommiss = getIntent().getIntExtra("totalCommiss",0);
        leastMoney = getIntent().getStringExtra("leastMoney");

        // Integer division truncates: a totalMoney of 12345 is shown as 123, so the label can be
        // up to 99 hundredths below the real balance.
        totalMoneyView.setText(totalMoney / 100 + "");
        alreadyMoneyView.setText(alreadyMoney / 100 + "");
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        titleBar.getRightImageButton().setImageResource(R.drawable.rpi);
        TextView textView1 = findViewById(R.id.ly);
        textView1.setText("最低"+ StringChartConstant.C0 + "金额为"+Integer.parseInt(leastMoney)/100+"元");
        amountInput.setHint("最低"+ StringChartConstant.C0 + "为"+Integer.parseInt(leastMoney)/100+"元");
        accountInput.setHint("请输入"+ StringChartConstant.C0 + "账号");
        payTypeView.setHint("请选择"+ StringChartConstant.C0 + "方式");
        titleBar.setCenterTitle("佣金"+ StringChartConstant.C0);
        allAmountView.setText("全部" + StringChartConstant.C0);
        submitButton.setText("确认" + StringChartConstant.C0);

        ((TextView)findViewById(R.id.r9w)).setText("可" + StringChartConstant.C0 + "+金额");
        ((TextView)findViewById(R.id.r9t)).setText("已" + StringChartConstant.C0 + "+金额");
        ((TextView)findViewById(R.id.rqc)).setText(StringChartConstant.C0 + "+金额");
        ((TextView)findViewById(R.id.ro1)).setText(StringChartConstant.C0 + "方式");
        ((TextView)findViewById(R.id.ro0)).setText(StringChartConstant.C0 + "账号");
        ((TextView)findViewById(R.id.roy)).setText("请输入正确的"+ StringChartConstant.C0 + "账户，避免因账号错误导致损失");
    }

    @Override
    public void initVM() {

    }

    /**
     * Stays -1 until the user confirms a choice in the wheel dialog, and submitPayment refuses to
     * send while it is -1; confirming sets it to 2 or 1.
     */
    private int payType = -1;
    /**
     * Two wheel entries whose display text comes from string resources; showPayTypeDialog maps the
     * chosen text back to a payType code by comparing it with R.string.jw.
     */
    IWheel[] payTypeWheels = {
            new IWheel() {
                @Override
                public String getShowText() {
                    return AppUtils.getString(R.string.jw);
                }
            }, new IWheel() {
        @Override
        public String getShowText() {
            return AppUtils.getString(R.string.jt);
        }
    }
    };

    @Override
    protected void initData() {


    }

    @Override
    protected void bindEvent() {
        payTypeView.setOnClickListener(v -> showPayTypeDialog());
        allAmountView.setOnClickListener(v->{
            // Fills in the whole balance in displayed units, truncated; e.g. 12345 becomes "123",
            // which passes the balance check because 12300 <= 12345.
            amountInput.setText(String.valueOf(totalMoney/100));
        });
        // Limits account input to ASCII digits, letters and the listed symbols, and reports a
        // password-variation input type to the keyboard.
        accountInput.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        submitButton.setOnClickListener(v->submitPayment());
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1/2: left button or text, 3/4: right button or text
                if (action == 2 || action == 1) {
                    finish();
                } else if (action == 4 || action == 3) {
                    // The right-side action passes the commission total and the intent's
                    // already-paid amount on to EditGenderActivity.
                    EditGenderActivity.start(GroupSettingActivity.this,totalCommiss,alreadyMoney);
                }
            }
        });
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active. Only the label changes; the alreadyMoney field keeps its intent value.
        LiveEventBus
                .get("KEY_WD_ALREADYMONEY", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer changedMoney) {
                        alreadyMoneyView.setText(""+changedMoney/100);
                    }
                });
    }

    @Override
    protected void processClick(View view) {
    }



    /**
     * Checks run in this order: pay type, empty amount, empty account, balance, minimum; the first
     * check that fails shows a toast and stops. The amount is entered in whole displayed units and
     * is sent multiplied by 100, as a string.
     */
    private void submitPayment() {
        String amount =amountInput.getText().toString().trim();
        String account = accountInput.getText().toString().trim();


        if (-1 == payType) {
            ToastUtils.f("请选择"+ StringChartConstant.C0 + "方式");
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.f("请填写"+ StringChartConstant.C0 + "金额");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.f("请输入"+ StringChartConstant.C0 + "支付宝账号");
            return;
        }
        // Example: an amount of "50" becomes 5000 and passes only if totalMoney is at least 5000.
        if (Integer.parseInt(amount) * 100 > totalMoney) {
            ToastUtils.f("余额不足");
            return;
        }
        // The minimum is compared in displayed units after truncation: a leastMoney of "1050"
        // gives 10, so an amount of 10 passes.
        if (Integer.parseInt(amount) < Integer.parseInt(leastMoney)/100){
            ToastUtils.f("最低"+ StringChartConstant.C0 + "金额为"+Integer.parseInt(leastMoney)/100+"元");
            return;
        }
        showDialogLoading();
        userApi.l5(account,String.valueOf(Integer.parseInt(amount)*100),payType,new LifecycleCallback<String>(this){

            // On failure the loading dialog is cleared and the server message is shown; the screen
            // stays open so the user can retry.
            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.f(msg);
            }

            @Override
            public void onSuccess(String s) {
                    // On success it waits one second on a Handler, then shows the toast, sets
                    // RESULT_OK for the caller of start and closes the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.f(StringChartConstant.C0 + "成功，等待审核");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 1000);
            }
        });

    }
    /**
     * Builds a fresh wheel dialog each time it opens. Both buttons dismiss it, and only OK changes
     * payType and the shown text.
     */
    private void showPayTypeDialog() {
        ColumnWheelDialog wheelDialog = new ColumnWheelDialog(this);

        wheelDialog.setShowCount(4);
        wheelDialog.setItemVerticalSpace(((int) this.getResources().getDimension(R.dimen.dp_20)));

        wheelDialog.setTextSize(this.getResources().getDimension(R.dimen.sp_17));
        wheelDialog.show();
        wheelDialog.setTitle("请选择"+ StringChartConstant.C0 + "方式");
        wheelDialog.setItems(payTypeWheels);
        wheelDialog.setCancelButton(TextTinter.tint(AppUtils.getString(R.string.j9), Color.parseColor("#a5a5a5")), new ColumnWheelDialog.OnClickCallBack<IWheel>() {
            @Override
            public boolean callBack(View v, IWheel item) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                return false;
            }
        });
        wheelDialog.setOKButton(TextTinter.tint(AppUtils.getString(R.string.cm), Color.parseColor("#cb9a66")), new ColumnWheelDialog.OnClickCallBack<IWheel>() {
            @Override
            public boolean callBack(View v, IWheel item) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                // Any item other than the R.string.jw entry maps to 1, so this mapping relies on
                // the two entries in payTypeWheels having different texts.
                payType = item.getShowText().equals(AppUtils.getString(R.string.jw))?2:1;

                payTypeView.setText(item.getShowText());
                return false;
            }
        });

    }
    /**
     * Money values must be in hundredths, and leastMoney must be a parseable integer string
     * because initView parses it directly. The caller gets the result under request code 1100.
     */
    public static void start(Activity context, String account, int money,int totalMoney,int totalCommiss, String leastMoney) {
        Intent intent = new Intent();
        intent.setClass(context, GroupSettingActivity.class);
        intent.putExtra("uid", account);
        intent.putExtra("alreadyMoney", money);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("totalCommiss",totalCommiss);
        intent.putExtra("leastMoney", leastMoney);

        context.startActivityForResult(intent, 1100);
    }
}
