/*
 * Runs the screen where a user who signed in through a third-party account binds a phone number,
 * and sends the result back to the activity that opened it. The ThirdLoginData arrives in the
 * intent, and the user picks a country, enters a phone number, requests an SMS code and submits.
 * Requesting a code goes through the Gee4Utils verification first. Its success callback asks the
 * view model to send the code and starts the countdown. Submitting calls
 * ThirdBindPhoneVM.bindPhone, and the bindResult observer closes the screen with the returned
 * UserInfo. The views from initView and the view model from initVM must exist before bindEvent
 * runs, because bindEvent registers listeners and observers on them.
 */
package com.sollavex.jrkq.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.base.utils.ProhibitSpecialCharFilter;
import com.sollavex.jrkq.baselib.data.UserAreaNo;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.baselib.widget.FinishImageView;
import com.sollavex.jrkq.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.utils.FormatUtil;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.gee.Gee4Utils;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.ThirdLoginData;
import com.sollavex.jrkq.user.ui.presenter.ThirdBindPhoneVM;
import com.sollavex.jrkq.user.utils.ButtonUtils;
import com.sollavex.jrkq.user.utils.UserLoginUtils;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * desc   : 第三方登录绑定手机号
 */
public class ThirdBindPhoneActivity extends SystemBarActivity {
    private CommonEditText phoneEdit;
    private TextView countryCodeView;
    private TextView countryNameView;
    private LinearLayout countryLayout;
    private CommonEditText codeEdit;
    private TextView sendCodeView;
    private TextView submitView;
    /**
     * These country codes are final Strings set from literals, which makes them constant
     * expressions, so applyPhoneLengthFilter can use them as switch case labels.
     */
    private final String codePhilippines = "63";
    private final String codeCambodia = "855";
    private final String codeMalaysia = "60";
    private final String codeHongKong = "852";
    /**
     * Stays null if getIntentData finds no valid extra; in that case the activity finishes instead
     * of binding.
     */
    private ThirdLoginData thirdLoginData;
    private Gee4Utils geeUtils;
    /**
     * Space-stripped number saved by sendCode, because the Gee verification success callback reads
     * it later rather than reading the field again.
     */
    private String phoneNumber;
    private ThirdBindPhoneVM viewModel;
    private FinishImageView closeView;
    private CountryCodePickerPopWin countryPicker = null;

    /**
     * Country code as a string with no plus sign; "86" applies until the picker reports another
     * choice.
     */
    private String stateCode = "86";
    private UserLoginUtils loginUtils;
    private Handler handler = new Handler();


    // 清空验证码
    private void clearCode() {
        codeEdit.setText("");
    }

    /**
     * setFilters replaces the field's whole filter array with one length cap. The cap counts every
     * character in the field, spaces included. For example, "60" gives 12, "855" and "852" give
     * 10, and an unlisted code such as "1" falls through to 22.
     */
    private void applyPhoneLengthFilter(String stateCode) {
        switch (stateCode) {
            case codePhilippines:
            case "86":
                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case codeMalaysia:
                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case codeCambodia:
            case codeHongKong:
                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    /**
     * Whitespace-only input counts as empty, so both fields need at least one non-space character
     * before submit is enabled.
     */
    private void updateSubmitState() {
        if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                && !TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            submitView.setEnabled(true);
        } else {
            submitView.setEnabled(false);
        }
    }


    private void initCountryPicker() {
        countryPicker = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo code) {
                // getStateCode is turned into a string so it can be matched against the switch
                // labels and validated by FormatUtil.
                stateCode = "" + code.getStateCode();
                applyPhoneLengthFilter(stateCode);
                countryNameView.setText(code.getZhName());
                countryCodeView.setText("+" + stateCode);
                // The old number and code belong to the previous country, so both are cleared;
                // clearing the phone also fires its watcher, which disables submit again.
                phoneEdit.setText("");
                clearCode();
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color.grey_99)).setConfirmColor(ContextCompat.getColor(this, R.color.color_cb9a66)).setCancelText(getString(R.string.picker_cancel)).setConfirmText(getString(R.string.picker_confirm)).setCancelable(false).build();
    }

    /**
     * Checks run in a fixed order so the user sees one error at a time: phone format, empty code,
     * code format, network. Only after all pass is the loading dialog shown, and the bindResult
     * observer hides it.
     */
    private void submit() {
        // Spaces added while typing are removed before validation and before the number is sent.
        String phone = phoneEdit.getText().toString().replace(" ", "");
        if (!FormatUtil.isValidPhone(stateCode, phone)) {
            phoneEdit.setTextColor(Color.parseColor("#e8546d"));
            showToastMsgShort(getString(R.string.phone_format_error));
            return;
        }
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code.trim())) {
            showToastMsgShort(AppUtils.getString(R.string.code_empty));
            return;
        }
        if (!FormatUtil.isValidAuthCode(code)) {
            showToastMsgShort(AppUtils.getString(R.string.code_format_error));
            // An invalid code is wiped so the user retypes it; an invalid phone is only recolored
            // and left in place for editing.
            codeEdit.setText("");
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.network_unavailable));
            return;
        }
        showDialogLoading(getString(R.string.binding_loading));
        viewModel.bindPhone(phone, code, stateCode, thirdLoginData);
    }


    private void sendCode() {
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong(AppUtils.getString(R.string.network_error));
            return;
        }
        // Stored in a field rather than a local because the verification callback in initView
        // sends this same value.
        phoneNumber = phoneEdit.getText().toString().replace(" ", "");
        if (FormatUtil.isValidPhone(stateCode, phoneNumber)) {
            if (geeUtils != null) {
                // The code is not sent here; Gee4Utils.GeeListener.onSuccess sends it and starts
                // the countdown once verification passes.
                geeUtils.verify();
            } else {
                // With no verification helper, the request and countdown run at once, the same way
                // the success callback does them.
                viewModel.sendAuthCode(phoneNumber, stateCode);
                loginUtils.startCountDown(sendCodeView, phoneEdit, getResources());
            }
        } else {
            phoneEdit.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            showToastMsgShort(getString(R.string.phone_format_error));
        }

    }

    private void setSendCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            sendCodeView.setEnabled(true);
            sendCodeView.setTextColor(ContextCompat.getColor(this, R.color.color_49b7fe));
            sendCodeView.setBackgroundResource(R.drawable.bg_send_code_enabled);
        } else {
            sendCodeView.setEnabled(false);
            sendCodeView.setTextColor(ContextCompat.getColor(this, R.color.skin_a8a6a3_66ffffff));
            sendCodeView.setBackgroundResource(R.drawable.bg_send_code_disabled);
        }
    }

    /**
     * Does nothing while the phone field is empty. Otherwise a null tag or any tag other than "1"
     * enables the button, and only the tag "1" disables it.
     */
    private void updateSendCodeButtonState() {
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) return;
        if (null == sendCodeView.getTag()) {
            setSendCodeButtonEnabled(true);
        } else if (sendCodeView.getTag() == "1") {
            setSendCodeButtonEnabled(false);
        } else {
            setSendCodeButtonEnabled(true);
        }
    }

    /**
     * The caller receives the outcome in onActivityResult under request code 1122, with the bound
     * UserInfo stored under the "bind_data_return" extra.
     */
    public static void start(Activity activity, ThirdLoginData thirdLoginData) {
        Intent intent = new Intent(activity, ThirdBindPhoneActivity.class);
        intent.putExtra("third_login_return", thirdLoginData);
        activity.startActivityForResult(intent, 1122);
    }

    /**
     * Only the successful bindResult path calls this, so RESULT_OK always carries a UserInfo.
     */
    public void finishWithResult(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("bind_data_return", userInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Needed before any code request, since both send paths call loginUtils.startCountDown.
        loginUtils = UserLoginUtils.Companion.getInstance();
        countryLayout.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        setSendCodeButtonEnabled(true);
        // 手机编辑框
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Formatting runs first, so the completeness and validity checks below read the
                // reformatted text with its spaces removed.
                FormatUtil.formatPhoneInput(phoneEdit, s, start, before);
                // Validation waits until the number is complete for the selected country, so a
                // partly typed number is never shown in red.
                if (FormatUtil.isPhoneComplete(stateCode, phoneEdit.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isValidPhone(stateCode, phoneEdit.getText().toString().replaceAll(" ", ""))) {
                        //校验不通过，手机号显示红色
                        phoneEdit.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                        showToastMsgShort(AppUtils.getString(R.string.phone_invalid));
                    } else {
                        phoneEdit.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                        showToastMsgShort("");
                    }
                } else {
                    phoneEdit.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    showToastMsgShort("");
                }
                updateSubmitState();
            }
        });
        //验证码编辑框
        codeEdit.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // The send-code button state is refreshed on code edits too, not only on phone
                // edits.
                updateSendCodeButtonState();
                updateSubmitState();
            }
        });
        /**
         * 三方登录绑定手机号
         */
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<UserInfo>>() {
            @Override
            public void onChanged(LiveDataResult<UserInfo> bindResult) {
                // The loading dialog is hidden before either outcome is handled, so a failed bind
                // leaves the form editable.
                hideDialogLoading();
                if (bindResult.isSuccess()) {
                    finishWithResult(bindResult.getData());
                } else {
                    showToastMsgShort(bindResult.getMessage());
                }
            }
        });
        /**
         * 获取验证码
         */
        viewModel.authCodeResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> bindResult) {
                // This observer handles the send-code response; the countdown has already started
                // by then, whatever the outcome.
                if (bindResult.isSuccess()) {
                    showToastMsgShort(AppUtils.getString(R.string.code_sent));
                } else {
                    showToastMsgShort(bindResult.getMessage());
                }
            }
        });
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            Serializable serializable = getIntent().getSerializableExtra("third_login_return");
            // A missing extra or one of the wrong type ends the screen here, so later code can
            // treat thirdLoginData as set.
            if (serializable != null && serializable instanceof ThirdLoginData) {
                thirdLoginData = (ThirdLoginData) serializable;
            } else {
                showToastMsgShort(AppUtils.getString(R.string.bind_data_error));
                finish();
            }
        } else {
            // With no intent at all, the method returns without a toast and without finishing.
            return;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bind_phone;
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light icons (statusBarDarkFont false) over the layout.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    public void initVM() {
        // Must run before bindEvent, which observes viewModel.bindResult and
        // viewModel.authCodeResult.
        viewModel = getViewModel(ThirdBindPhoneVM.class);
    }

    @Override
    protected void initView() {
        // The verification helper is created before any click can happen, so sendCode takes the
        // verification path once the views exist.
        geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
            @Override
            public void onSuccess() {
                // Uses the phoneNumber field saved by sendCode before verification started.
                viewModel.sendAuthCode(phoneNumber, stateCode);
                loginUtils.startCountDown(sendCodeView, phoneEdit, getResources());
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // The title, its style and the close button come from the included title layout, not from
        // the activity's root view.
        ConstraintLayout clTitle = (ConstraintLayout) findViewById(R.id.layout_title);
        TextView tvTitle = clTitle.findViewById(R.id.tv_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        int textColor = ContextCompat.getColor(this, R.color.black);
        tvTitle.setTextColor(textColor);
        tvTitle.setText(AppUtils.getString(R.string.bind_phone_title));
        closeView = (FinishImageView) clTitle.findViewById(R.id.iv_close);
        countryLayout = (LinearLayout) findViewById(R.id.ll_country);
        countryNameView = (TextView) findViewById(R.id.tv_country_name);
        countryCodeView = (TextView) findViewById(R.id.tv_country_code);
        phoneEdit = (CommonEditText) findViewById(R.id.et_phone);
        codeEdit = (CommonEditText) findViewById(R.id.et_code);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
        submitView = (TextView) findViewById(R.id.tv_submit);
        initCountryPicker();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            // Forwarded so the verification helper can adapt its own UI to rotation or other
            // configuration changes.
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler; setting it
            // to null afterwards keeps the check from running twice.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (geeUtils != null) {
            // Releases the verification helper together with the activity.
            geeUtils.destroy();
        }
    }

    @Override
    protected void processClick(View v) {
        int vId = v.getId();
        // Rapid repeat taps on the same view id are ignored, which keeps duplicate send-code or
        // bind requests from going out.
        if (ButtonUtils.isFastDoubleClick(vId)) {
            return;
        }
        if (vId != R.id.ll_country) {
            if (vId == R.id.tv_send_code) {
                sendCode();
            } else if (vId == R.id.iv_close) {
                finish();
            } else if (vId == R.id.tv_submit) {
                submit();
            }
        }
    }
}
