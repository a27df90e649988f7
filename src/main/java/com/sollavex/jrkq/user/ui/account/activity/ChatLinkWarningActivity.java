/*
 * Confirms account unregistration with an SMS code sent to the signed-in user's phone. initVM
 * reads the mobile and area number from LoginManager, and initView shows them masked and creates a
 * Gee4Utils verifier. bindEvent wires the two buttons, the code input and the two UnregisterVM
 * results. Resending runs the verifier, whose success calls fetchAuthCode, and a successful
 * authCodeResult then starts the resend countdown. Submitting works once at least six characters
 * are typed and the user confirms a dialog; it calls requestVerifyCode, and a successful
 * unregisterResult triggers unregister. initView reads mobile and areaNo, so initVM has to have
 * run first.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.dialog.CommonDialog2;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.DigitUtil;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.gee.Gee4Utils;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.vm.UnregisterVM;
import com.sollavex.jrkq.user.utils.UserLoginUtils;

public class ChatLinkWarningActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private Button submitButton;
    private TextView resendButton;
    private CommonEditText codeInput;
    private TextView phoneText;
    private UserLoginUtils loginUtils;
    private Gee4Utils geeUtils;
    private String mobile;
    private String areaNo;
    private UnregisterVM unregisterViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.rex;
    }

    @Override
    protected void initView() {
        loginUtils = new UserLoginUtils();
        titleBar = findViewById(R.id.ns);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        submitButton = findViewById(R.id.ohx);
        // Starts disabled; the code watcher in bindEvent enables it once enough characters are
        // typed.
        submitButton.setEnabled(false);
        resendButton = findViewById(R.id.ohv);
        codeInput = findViewById(R.id.nyj);
        phoneText = findViewById(R.id.ovj);
        // Shows the area number after a plus sign, then a space and the phone masked by DigitUtil.
        phoneText.setText("+" + areaNo + " " + DigitUtil.maskPhone(mobile));
        // The verifier is created only once; its success callback is what requests the SMS code.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    unregisterViewModel.fetchAuthCode(mobile, areaNo);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {

                }
            });
        }
    }

    @Override
    public void initVM() {
        unregisterViewModel = getViewModel(UnregisterVM.class);
        // When no user info is stored, both fields stay null until the orEmpty calls below.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            mobile = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        mobile = DefaultV.orEmpty(mobile);
        areaNo = DefaultV.orEmpty(areaNo);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            // Per-listener timestamp for the one-second click throttle; starting at 0 lets the
            // first tap through.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // Vibrates on every tap, including taps that the throttle below then ignores.
                VibratorManager.INSTANCE.vibrate();
                long currentTimeMillis = System.currentTimeMillis();
                // Accepts a tap when at least 1000 ms have passed, or when the clock reads at or
                // before the last accepted tap. For example, with taps at 5000, 5400 and 6000 ms,
                // the 5400 tap is dropped and the 6000 tap is accepted.
                if ((currentTimeMillis <= lastClickTime) || (currentTimeMillis - lastClickTime >= 1000)) {
                    lastClickTime = currentTimeMillis;

                    // Without a connection the user only gets a toast, and no dialog opens.
                    if (!NetWorkUtils.isConnected()) {
                        showToastMsgLong(AppUtils.getString(R.string.mk));
                        return;
                    }

                    CommonDialog2 commonDialog = new CommonDialog2(ChatLinkWarningActivity.this, "", AppUtils.getString(R.string.sd));
                    commonDialog.setSureOrCancelListener(new CommonDialog2.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            if (commonDialog != null) {
                                commonDialog.dismiss();
                            }
                        }

                        @Override
                        public void sure() {
                            if (commonDialog != null) {
                                commonDialog.dismiss();
                                // The typed code is sent for checking; its outcome arrives on
                                // unregisterResult, which is observed below.
                                unregisterViewModel.requestVerifyCode(codeInput.getText().toString());
                            }
                        }
                    });
                    commonDialog.show();
                    commonDialog.setConfirmText(AppUtils.getString(R.string.cm));
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Uses the same one-second throttle as the submit button, with a separate
                // timestamp so each button is throttled on its own.
                if ((currentTimeMillis <= lastClickTime) || (currentTimeMillis - lastClickTime >= 1000)) {
                    lastClickTime = currentTimeMillis;
                    if (!NetWorkUtils.isConnected()) {
                        showToastMsgLong(AppUtils.getString(R.string.mk));
                    } else {
                        // Normally the verifier runs first and requests the code on success;
                        // without a verifier the code is requested directly.
                        if (geeUtils != null) {
                            geeUtils.verify();
                        } else {
                            unregisterViewModel.fetchAuthCode(mobile, areaNo);
                        }
                    }
                }
            }
        });

        unregisterViewModel.authCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        showToastMsgShort(AppUtils.getString(R.string.ui));
                        // Starts the resend countdown on resendButton; a new EditText that is not
                        // in the layout is passed as the second argument.
                        loginUtils.startCountDown(resendButton, new EditText(ChatLinkWarningActivity.this), getResources());
                    } else {
                        showToastMsgShort(result.getMessage());
                    }
                }
            }
        });

        unregisterViewModel.unregisterResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result != null) {
                    // Only a successful code check leads to the actual unregister request.
                    if (result.isSuccess()) {
                        unregisterViewModel.unregister();
                    } else {
                        showToastMsgShort(result.getMessage());
                    }
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "12345" leaves the button disabled at half opacity, while "123456"
                // or anything longer enables it at full opacity.
                submitButton.setEnabled(s != null && s.length() >= 6);
                if (s != null && s.length() >= 6) {
                    submitButton.setAlpha(1);
                } else {
                    submitButton.setAlpha(0.5f);
                }
            }
        });

    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            // Passes configuration changes on to the verifier.
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            // Releases the verifier together with the activity.
            geeUtils.destroy();
        }
    }

}
