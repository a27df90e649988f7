/*
 * Runs a password reset screen for the account whose UserInfo and masked phone arrive as Intent
 * extras. Tapping the code view starts a Gee4Utils verification, and its success calls
 * requestAuthCode. A successful code request starts the countdown and then loadUserInfo, which
 * stores the returned tk in token. Tapping submit validates both fields and sends mobile,
 * password, token and code to resetPassword, so token is non-empty only if loadUserInfo succeeded
 * beforehand. Both text watchers reuse the submit-time isInputValid check, with its tips silenced,
 * to enable or dim the submit button.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.gee.Gee4Utils;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.UpdateUserInfo;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.utils.UserLoginUtils;

/**
 * 找回密码
 */
public class ScheduleCalendarActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;

    private CommonEditText codeEdit;
    private TextView codeTextView;
    private CommonEditText pwdEdit;
    private Button submitButton;

    private UserInfo userInfo;
    private TextView phoneTextView;

    private UserLoginUtils loginUtils = new UserLoginUtils();
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Raw modifyPwd extra: only the value "1" selects the first button and title strings, and any
     * other value, including null, selects the other pair.
     */
    private String pwdModifyFlag;
    private String encryptedPhone;
    private String pageStatus;
    /**
     * Created once in initView, then fed configuration changes and destroyed in onDestroy.
     */
    private Gee4Utils geeHelper;
    /**
     * Stays empty unless initData copies it from a UserInfo extra, and requestAuthCode refuses to
     * send while it is empty.
     */
    private String mobile = "";
    /**
     * Stays empty until loadUserInfo receives a non-empty tk after a successful code request;
     * resetPassword sends whatever it holds at submit time.
     */
    private String token = "";
    /**
     * Defaults to 86 and is replaced by the UserInfo's area number when one is supplied; it is
     * sent with every auth-code request.
     */
    private String areaNo = "86";

    @Override
    public int getLayoutId() {
        return R.layout.re1;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);
        pwdModifyFlag = getIntent().getStringExtra("modifyPwd");
        codeTextView = findViewById(R.id.ohv);
        codeEdit = findViewById(R.id.nyj);
        codeEdit.setRightIcon(R.mipmap.r6);
        pwdEdit = findViewById(R.id.ohh);
        pwdEdit.setRightIcon(R.mipmap.r6);
        phoneTextView = findViewById(R.id.ohz);
        submitButton = findViewById(R.id.ohx);
        // Calling equals on the literal keeps a missing extra from throwing and sends it to the
        // second string.
        submitButton.setText(AppUtils.getString("1".equals(pwdModifyFlag) ? R.string.uu : R.string.us));
        titleBar.getCenterTextView().setText(AppUtils.getString("1".equals(pwdModifyFlag) ? R.string.ca : R.string.cj));
        // The null check keeps a single helper if initView runs again.
        if (geeHelper == null) {
            geeHelper = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    requestAuthCode();
                }

                @Override
                public void onFailed(int code, String message) {//ignore
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The instanceof test covers both a missing extra and a Parcelable of another type; in
        // either case mobile stays empty and areaNo stays 86.
        Parcelable parcelable = getIntent().getParcelableExtra("info");
        if (parcelable instanceof UserInfo) {
            userInfo = (UserInfo) parcelable;
            mobile = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        encryptedPhone = getIntent().getStringExtra("encryPhone");
        // Relies on phoneTextView having been found in initView.
        phoneTextView.setText("" + encryptedPhone);
        pageStatus = "1";
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, code, text) -> {
            // Only title bar code 2 closes this screen.
            if (code == 2) {
                this.finish();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit with tips off, so typing never triggers toasts.
                if (isInputValid(false)) {
                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1f);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha(0.5f);
                }
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space as it is typed: "ab cd" splits into "ab" and "cd" and becomes
                // "abcd". setText re-enters this watcher, but the new text has no spaces, so it
                // stops after one pass.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    pwdEdit.setText(sb.toString());
                    // Puts the cursor back where the edit began, which is where the removed space
                    // was.
                    pwdEdit.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid(false)) {
                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1f);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha(0.5f);
                }
                // Over 12 characters only shows a tip and nothing is cut off, so a 13-character
                // password still leaves the button enabled.
                if (s.length() > 12) {
                    UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(), getString(R.string.ww), R.mipmap.z);
                }
            }
        });
        // Both views use the activity as their listener, so their clicks arrive in processClick.
        codeTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ohv) {
            VibratorManager.INSTANCE.vibrate();
            // geeHelper is set in initView, so verification normally runs first and the else
            // branch requests the code directly.
            if (geeHelper != null) {
                geeHelper.startVerify();
            } else {
                requestAuthCode();
            }
        } else if (viewId == R.id.ohx) {
            VibratorManager.INSTANCE.vibrate();
            // Validates with tips on, and nothing is sent when a check fails.
            if (isInputValid(true)) {
                resetPassword(mobile, pwdEdit.getText().toString(), token, codeEdit.getText().toString());
            }
        }
    }

    /**
     * Checks, in order, the code length, whether the code is numeric and the password length, and
     * stops at the first failure, showing that check's tip only when isVibrator is true. For
     * example, "12a456" passes the length check, fails parseInt and returns false with the
     * R.string.cu tip.
     */
    private boolean isInputValid(boolean isVibrator) {
        String codeStr = codeEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        if (codeStr.length() != 6) {
            if (isVibrator) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(), getString(R.string.cu), R.mipmap.z);
            }
            return false;
        }
        try {
            // The parsed value is discarded; only whether parsing succeeds matters.
            Integer.parseInt(codeStr);
        } catch (NumberFormatException e) {
            if (isVibrator) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(), getString(R.string.cu), R.mipmap.z);
            }
            return false;
        }
        // Enforces a 6-character minimum, with no maximum here.
        if (pwd.length() < 6) {
            if (isVibrator) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(), getString(R.string.c6), R.mipmap.z);
            }
            return false;
        }
        return true;
    }

    /**
     * 重置密码接口
     *
     * @param mobile
     * @param pwd
     * @param token
     * @param code
     */
    private void resetPassword(String mobile, String pwd, String token, String code) {
        httpApi.resetPassword(mobile, pwd, token, code, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String sign) {//成功
                pageStatus = "1";
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                // Both outcomes post UpdateUserInfo type 6 with empty fields on
                // KEY_UpdateUserInfo, so listeners are notified whether or not the reset worked.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString(R.string.ua));
                ScheduleCalendarActivity.this.finish();
            }

            @Override
            public void onFailed(int code, String message) {//失败
                pageStatus = "1";
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                // A failure callback carrying code 200 is handled like success: a success toast,
                // then the screen closes.
                if (code == 200) {
                    showToastMsgShort(AppUtils.getString(R.string.ua));
                    ScheduleCalendarActivity.this.finish();
                } else {
                    // Falls back to a local string when the response carries no message.
                    String msg = TextUtils.isEmpty(message) ? AppUtils.getString(R.string.uj) : message;
                    showToastMsgShort(msg);
                }
            }
        });
    }

    /**
     * The three extra keys must match the ones read in initView and initData.
     */
    public static void start(Activity activity, UserInfo userInfo, String encryPhone, String modifyPwd) {
        Intent intent = new Intent(activity, ScheduleCalendarActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("encryPhone", encryPhone);
        intent.putExtra("modifyPwd", modifyPwd);
        activity.startActivity(intent);
    }

    private void requestAuthCode() {
        if (TextUtils.isEmpty(mobile)) {
            showToastMsgShort(AppUtils.getString(R.string.ug));
            return;
        }
        sendAuthCode(mobile);
    }

    public void sendAuthCode(String mobile) {
        // The loading dialog is shown before the request, and each callback hides it.
        showDialogLoading(AppUtils.getString(R.string.uk));
        httpApi.getAuthCode(mobile, areaNo, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String code) {//成功
                showToastMsgShort(AppUtils.getString(R.string.ui));
                loginUtils.startCountDown(codeTextView, codeEdit, getResources());
                hideDialogLoading();
                // Chained only after a successful code request, so the token is refreshed after
                // each sent code.
                loadUserInfo();
            }

            @Override
            public void onFailed(int code, String message) {//失败
                String msg = TextUtils.isEmpty(message) ? AppUtils.getString(R.string.mk) : message;
                showToastMsgShort(msg);
                hideDialogLoading();
            }
        });
    }

    private void loadUserInfo() {
        //获取个人基本信息
        httpApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo info) {
                if (!isFinishing()) {//成功
                    // A null info or a blank tk leaves the previously stored token unchanged.
                    if (info != null && !TextUtils.isEmpty(info.getTk())) {
                        token = info.getTk();
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration to the verification helper.
        if (geeHelper != null) {
            geeHelper.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper after the base class tears down.
        if (geeHelper != null) {
            geeHelper.destroy();
        }
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
