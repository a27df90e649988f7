/*
 * Lets the signed-in user set a first password or change an existing one, confirmed by a
 * verification code sent to the phone number held in LoginManager. initData asks the view model
 * whether a password exists, and the hasPassword result fixes mode, which refreshUi uses to
 * retitle the screen. Tapping the send-code view runs local checks and then the geeUtils
 * verification, whose success requests the code; an authCode success starts the resend countdown.
 * Text watchers gate the submit button, and submit validates, encodes the password and calls
 * changePassword, whose result toasts and closes the screen. bindEvent relies on the views found
 * in initView and on viewModel from initVM.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.widget.AnimationEditText;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.common.utils.OnSingleClickListener;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.gee.Gee4Utils;
import com.sollavex.jrkq.mission.LineServiceData;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.vm.SendPwVM;
import com.sollavex.jrkq.user.utils.UserLoginUtils;

public class GroupChainListActivity extends SystemBarActivity {

    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    private AnimationEditText passwordEditText;
    private AnimationEditText confirmEditText;
    private CommonEditText codeEditText;
    private TextView sendCodeView;
    private TextView submitButton;

    private UserLoginUtils userLoginUtils;
    private SendPwVM viewModel;

    /**
     * 1 when the account has no password yet, 2 when hasPassword reports one. It is read by
     * refreshUi and by the success toast, and keeps its previous value if the status load fails.
     */
    private int mode = 1;

    private TextView phoneHint;
    private Gee4Utils geeUtils;

    /**
     * Both password fields need at least 6 characters and the code exactly 6. For example,
     * password 7, confirm 6 and code 5 leaves submit disabled, and a sixth code digit enables it.
     */
    private void updateSubmitEnabled() {
        boolean enabled =
                passwordEditText.getText().length() >= 6 &&
                        confirmEditText.getText().length() >= 6 &&
                        codeEditText.getText().length() == 6;
        submitButton.setEnabled(enabled);
    }

    /**
     * Passes no extras; the phone number and area code come from LoginManager rather than from the
     * intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GroupChainListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // 初始化
        if (geeUtils == null) {
            // Created only once. Its onSuccess sends the same request as the fallback branch in
            // sendVerifyCode, and onFailed does nothing, so no loading dialog is left open.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.uk));
                    viewModel.sendAuthCode(LoginManager.getPhone(), LoginManager.getAreaCode());

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
        placeholderView = findViewById(R.id.nk);
        titleBar = findViewById(R.id.ns);
        passwordEditText = (AnimationEditText) findView(R.id.g7d);
        confirmEditText = (AnimationEditText) findView(R.id.g7q);
        codeEditText = (CommonEditText) findView(R.id.g7o);
        sendCodeView = (TextView) findView(R.id.g7v);
        submitButton = (TextView) findView(R.id.g7x);
        phoneHint = findViewById(R.id.g7h);

    }


    /**
     * The checks run in order: network, then phone, then area code. Each failure shows its own
     * toast and returns before any verification or request starts.
     */
    private void sendVerifyCode() {
        boolean isNetOk = NetWorkUtils.isNetworkConnected();
        if (!isNetOk) {
            showToastMsgShort(AppUtils.getString(R.string.ur));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getPhone())) {
            showToastMsgShort(AppUtils.getString(R.string.uc));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString(R.string.um));
            return;
        }
        // When the verifier exists, the code request waits for its onSuccess callback. Otherwise
        // the code is requested straight away.
        if (geeUtils != null) {
            geeUtils.startVerify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.uk));
            viewModel.sendAuthCode(LoginManager.getPhone(), LoginManager.getAreaCode());
        }
    }

    @Override
    protected void bindEvent() {
        // refreshAgreement uses this instance, so it must be set before any authCode success
        // arrives.
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        // 服务链接
        findViewById(R.id.g7z).setOnClickListener(v -> {
            // The link is not known in advance; the result arrives through the serviceData
            // observer further down.
            viewModel.loadServiceData();
        });
        submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validateInput()) {
                    showDialogLoading();
                    // Only the StringParser-encoded password reaches the view model. The code is
                    // sent as typed.
                    String passwordEncrypted = StringParser.encode(passwordEditText.getText());
                    viewModel.changePassword(passwordEncrypted, codeEditText.getText().toString());
                }
            }
        });
        // Retrying repeats the same status request that initData makes.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            viewModel.loadPasswordStatus();
        });

        viewModel.hasPassword.observe(this, result -> {
            hidePageLoading();
            if (result.isSuccess()) {
                // For example, data true gives mode 2 (change) and false gives mode 1 (set).
                mode = result.getData() ? 2 : 1;
            } else {
                showPageError(result.getMessage());
            }
            // Runs on failure too, so the hints and title still match whatever mode currently
            // holds.
            refreshUi();
        });

        sendCodeView.setOnClickListener(v -> {
            sendVerifyCode();
        });
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // On success the toast text depends on mode and the screen closes. On failure the server
        // message is shown and the form stays filled.
        viewModel.passwordChanged.observe(this, result -> {
            hideDialogLoading();
            if (result.isSuccess()) {
                if (mode == 1) {
                    showToastMsgShort(AppUtils.getString(R.string.s9));
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.sl));
                }
                finish();
            } else {
                showToastMsgShort(result.getMessage());
            }
        });
        // All three watchers recheck the submit state on every edit. The two password widgets use
        // addTextWatcher, while the code field uses the standard addTextChangedListener.
        confirmEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passwordEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        viewModel.serviceData.observe(this, result -> {
            if (result.isSuccess()) {
                LineServiceData lineServiceData = result.getData();
                // A type of "1" opens the link in an external browser. Any other type opens it in
                // the in-app WebActivity.
                if (lineServiceData.getType().equals("1")) {
                    AppUtils.openBrowser(lineServiceData.getUrl());
                } else {
                    WebActivity.start(getContext(), lineServiceData.getUrl(), AppUtils.getString(R.string.sb), true, false, 1);
                }

            } else {
                ToastUtils.show(result.getMessage());
            }
        });

        // On success the loading dialog closes and the resend countdown starts. On error a default
        // string is shown when the message is empty.
        viewModel.authCode.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.ui));
                refreshAgreement();
            }

            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.mk) : msg);
            }
        });

    }

    /**
     * Checked in order: a code of at least 6 characters, then matching password fields, then a
     * non-empty password. The first failure shows its toast and returns false.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(codeEditText.getText()) || codeEditText.getText().length() < 6) {
            showToastMsgShort(AppUtils.getString(R.string.s5));
            return false;
        }
        // Two empty fields are equal and pass this check; the empty check that follows catches
        // them.
        if (!passwordEditText.getText().equals(confirmEditText.getText())) {
            showToastMsgShort(AppUtils.getString(R.string.sj));
            return false;
        }
        if (TextUtils.isEmpty(passwordEditText.getText())) {
            showToastMsgShort(AppUtils.getString(R.string.sk));
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadPasswordStatus();
        // The hint shows only a masked form of the stored phone number.
        String builder = AppUtils.getString(R.string.u3) + StringUtils.maskPhone(LoginManager.getPhone());
        phoneHint.setText(builder);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(SendPwVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rb9;
    }


    /**
     * Mode 2 picks the change-password strings and mode 1 the set-password ones, for the hints and
     * the title.
     */
    private void refreshUi() {

        String hint = AppUtils.getString(mode == 2 ? R.string.sn : R.string.sp);
        String confirm = AppUtils.getString(mode == 2 ? R.string.su : R.string.ss);
        int defaultSize = (int) mContext.getResources().getDimension(R.dimen.sp_12);
        SpannableString spannableString = new SpannableString(hint);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(defaultSize);
        // The smaller size runs from offset 6 in mode 2, or 5 in mode 1, to the end of the hint.
        // For example, a 20-character mode 2 hint shrinks characters 6 to 19 and keeps the first
        // six at normal size.
        spannableString.setSpan(textSizeSpan, mode == 2 ? 6 : 5, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordEditText.setHint(spannableString);
        confirmEditText.setHint(confirm);
        titleBar.setCenterTitle(AppUtils.getString(mode == 2 ? R.string.sg : R.string.sa));
        // The service link is shown only when changing an existing password.
        findViewById(R.id.g7z).setVisibility(mode == 2 ? View.VISIBLE : View.GONE);

    }


    /**
     * Passes configuration changes on to the verifier, which is kept for the life of the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Starts the resend countdown on sendCodeView; it is called only after a code was sent
     * successfully.
     */
    public void refreshAgreement() {
        userLoginUtils.startCountDown(sendCodeView, null, this.getResources());
    }

    /**
     * Releases the verifier after the base class has torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }
}
