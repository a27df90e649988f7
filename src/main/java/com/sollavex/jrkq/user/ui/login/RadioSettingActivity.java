/*
 * Login screen with two tabs, SMS code login and account password login, plus third-party sign-in
 * through AuthProvider. Text watchers keep the login and send-code buttons in step with the
 * fields. Button clicks validate input and may pass through a Gee4Utils verification whose
 * onSuccess resumes the request, then call UserLoginPresenter. Presenter results arrive as
 * LiveData observed in bindEvent and meet in handleLoginResult, which saves the user and then
 * either opens the registration-complete flow or loads the full profile and ends in
 * onLoginSuccess. Signals to other screens go over LiveEventBus keys, and delayed steps run on the
 * shared handler, which onDestroy clears.
 */
package com.sollavex.jrkq.user.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.base.utils.ProhibitSpecialCharFilter;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.sollavex.jrkq.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.DomainCacheManager;
import com.sollavex.jrkq.common.api.H5UrlConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.common.thirdparty.thirdAuth.AuthInfo;
import com.sollavex.jrkq.common.thirdparty.thirdAuth.AuthListener;
import com.sollavex.jrkq.common.thirdparty.thirdAuth.AuthProvider;
import com.sollavex.jrkq.common.thirdparty.umeng.UmengUtil;
import com.sollavex.jrkq.common.utils.FormatUtil;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.TabTitles;
import com.sollavex.jrkq.gee.Gee4Utils;
import com.sollavex.jrkq.hook.HookUtil;
import com.sollavex.jrkq.jrkq1.data.LoginParams;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.ThirdLoginData;
import com.sollavex.jrkq.user.ui.account.activity.RegisterCompleteActivity;
import com.sollavex.jrkq.user.utils.ButtonUtils;
import com.sollavex.jrkq.user.utils.UserLoginUtils;
import com.sollavex.jrkq7.loglib.Logan;
import com.sollavex.thirddata.ThirdDataReturnManager;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Route(path = "/USER/RadioSettingActivity")
public class RadioSettingActivity extends SystemBarActivity {

    private ImageView ivBack;
    /**
     * Package-private and written by CountryCodeSelectListener, like tvCountryName, etPhone and
     * areaCode.
     */
    TextView tvCountryCode;
    private SlidingTabLayout tabLayout;
    private LinearLayout phoneLayout;
    private LinearLayout accountLayout;
    CommonEditText etPhone;
    private CommonEditText etCode;
    private CommonEditText etInviteCode;
    TextView tvCountryName;
    private TextView tvSendCode;
    private LoginPasswordEditTextWithoutLightLine etPassword;
    private TextView tvHelp;
    private Button btnLogin;
    private TextView tvUserAgreement;
    private TextView tvPrivacyPolicy;
    private CheckBox cbAgreement;
    private TextView tvError;
    private ImageView ivAuthPlatform8;
    private ImageView ivAuthPlatform7;
    private ImageView ivAuthPlatform10;
    private ImageView ivAuthPlatform9;
    private UserLoginPresenter presenter;

    private AuthProvider authProvider;

    private Gee4Utils geeUtils;
    private String pwd;

    private UserLoginUtils userLoginUtils;
    /**
     * Agreement flag. The r7 toggle flips it and copies it onto cbAgreement, and submitLogin
     * rewrites it from the checkbox state.
     */
    private boolean hasAgree = true;
    /**
     * Runs the delayed registration navigation and the delayed finish; onDestroy empties its queue
     * and nulls it.
     */
    Handler handler = new Handler();
    /**
     * Current dialing code without "+", e.g. "86". Read by phone validation, by every send and
     * login request and by onLoginSuccess, and replaced by CountryCodeSelectListener.
     */
    String areaCode = "86";

    private boolean isAppointment = false; // 是否是预约登录

    private int loginChannel = 0; // 登录渠道--跳转登录来自于哪里

    /**
     * Constant string fields, which lets applyPhoneLengthFilter use them as switch case labels.
     */
    private final String areaCodePh = "63";
    private final String areaCodeKh = "855";
    private final String areaCodeMy = "60";
    private final String areaCodeHk = "852";

    private LoginParams loginParams;

    private CountryCodePickerPopWin countryCodePicker = null;//地区选择弹窗

    /**
     * True when the pending Gee4Utils verification came from submitLogin (account login) and false
     * when it came from requestAuthCode; onSuccess picks its follow-up by this flag.
     */
    private boolean isCommitted = false;

    /**
     * Set once a third-party login result succeeds, and stops the H5 notification in the
     * KEY_UserLoginSuccess observer.
     */
    private boolean isThirdLogin = false;

    // 登录错误情况处理
    protected void handleLoginError(int type, final String username, final String password, String areaNo,
                                  LoginParams loginParams, int code, String msg) {

        // Falls back to a generic message so tvError never shows an empty error.
        if (TextUtils.isEmpty(msg)) msg = AppUtils.getString(R.string.u5);

        hideDialogLoading();

        // Code 132007 asks the user to confirm, and confirming repeats the same request with its
        // last flag set to true. Any other code clears the secret fields and shows msg.
        if (code == 132007) { // 需用户确认后再次登录

            CommonDialog commonDialog = new CommonDialog(RadioSettingActivity.this, "", AppUtils.getString(R.string.r1u));

            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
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
                    }

                    // 标准登录
                    if (type == 0) {
                        // type 0 is account login, retried through loginByAccount with the saved
                        // username, password and area.
                        showDialogLoading(getString(R.string.w7));
                        presenter.loginByAccount(username, password, areaNo, true);
                    }

                    // 手机验证码登录
                    else if (type == 1) {
                        // type 1 is SMS login. The invite code is read from the field again at
                        // confirm time, not taken from the failed request.
                        showDialogLoading(getString(R.string.w7));
                        presenter.loginWithParams(username, password, areaNo, loginParams, true, etInviteCode.getText().toString());
                    }

                }
            });
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.r1s));
            commonDialog.setCancelText(AppUtils.getString(R.string.r1g));
        } else {
            // Only the code and password are cleared, so the phone number and invite code stay for
            // another attempt.
            etCode.setText("");
            etPassword.setText("");
            tvError.setText(msg);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // 0 when absent. 1 marks an entry from an H5 page, which the KEY_UserLoginSuccess observer
        // answers by posting KEY_INTENT_H5_ACTIVITIES.
        loginChannel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0); // 获取跳转来源
    }

    @Override
    public int getLayoutId() {
        return R.layout.rlb;
    }

    @Override
    protected void initImmersionBar() {

        // Night mode uses light status-bar icons and a fixed dark navigation bar; day mode uses
        // dark icons and the activity's navigation bar color.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(getNavigationBarColor()).init();
        }
    }

    @Override
    public void initVM() {
        // Must run before bindEvent, which observes this presenter's LiveData.
        presenter = getViewModel(UserLoginPresenter.class);

        Intent intent = getIntent();
        if (intent != null) {
            Object object = intent.getSerializableExtra("params");
            // Any other extra type leaves loginParams null, and that null is then passed to
            // presenter.login.
            if (object instanceof LoginParams) {
                //用户登录请求相关信息
                loginParams = (LoginParams) object;
            }
        }

    }

    @Override
    protected void initView() {
        // Built once. Its listener resumes whichever request started the verification, reading
        // phoneNumber and, for account login, pwd; both are set before verify() is called.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    if (isCommitted) {
                        // Reset before continuing so a later send-code verification is not taken
                        // for a login.
                        isCommitted = false;
                        loadDataAndToDoNext();
                    } else {

                        // Send-code path: the SMS request and the countdown start only after
                        // verification passes.
                        presenter.sendAuthCode(phoneNumber, areaCode);
                        userLoginUtils.startCountDown(tvSendCode, etPhone, getResources());
                    }
                }

                // A failed verification leaves the form as it is. Neither path has shown a loading
                // dialog at this point, since loading appears only after success.
                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        }
        UmengUtil.reportPage(mContext, "", -1, "login");
        ivBack = findViewById(R.id.ov7);
        // Pads the top container by the status bar height so the content starts below it.
        findViewById(R.id.oms).setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        tvCountryCode = findViewById(R.id.nys);
        tabLayout = findViewById(R.id.omg);
        phoneLayout = findViewById(R.id.oma);
        accountLayout = findViewById(R.id.omk);

        etPhone = findViewById(R.id.nyg);
        etCode = findViewById(R.id.nyj);

        etInviteCode = findViewById(R.id.omj);

        tvCountryName = findViewById(R.id.ral);
        tvSendCode = findViewById(R.id.ohv);
        etPassword = findViewById(R.id.omn);
        tvHelp = findViewById(R.id.omi);
        btnLogin = findViewById(R.id.omd);
        tvUserAgreement = findViewById(R.id.omh);
        tvPrivacyPolicy = findViewById(R.id.omv);
        cbAgreement = findViewById(R.id.ry);
        tvError = findViewById(R.id.o3y);

        // Tab setup needs tabLayout, phoneLayout and accountLayout, which are found above.
        initTabs();

        LinearLayout llThirdLogin = findViewById(R.id.omz);
        ivAuthPlatform8 = llThirdLogin.findViewById(R.id.gy5);
        ivAuthPlatform7 = llThirdLogin.findViewById(R.id.gyw);
        ivAuthPlatform10 = llThirdLogin.findViewById(R.id.gyt);
        ivAuthPlatform9 = llThirdLogin.findViewById(R.id.gy4);
        // The platform-9 button is made visible only for app type "F1"; otherwise it keeps the
        // layout's visibility.
        if (AppUtils.getAppType().equals("F1")){
            ivAuthPlatform9.setVisibility(View.VISIBLE);
        }

        // Paired with KEY_LOGIN_ACTIVITY_FINISH, which onPause posts when the activity is
        // finishing.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).post(true);

        Intent intent = getIntent();
        if (intent != null) {
            // When true, onLoginSuccess also posts KEY_APPOINTMENT_LOGIN_SUCCESS.
            isAppointment = intent.getBooleanExtra("appointment", false);
        }
    }


    @Override
    protected void bindEvent() {
        // Shared countdown helper for the send-code button; it must be set before any verification
        // callback or resetLoginForm runs.
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        ViewUtils.INSTANCE.expandTouchArea(ivBack);
        tvCountryName.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        // The activity is the click listener for all these views, and their ids are dispatched in
        // processClick.
        ivBack.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
        tvCountryName.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        ivAuthPlatform9.setOnClickListener(this);
        ivAuthPlatform8.setOnClickListener(this);
        ivAuthPlatform7.setOnClickListener(this);
        ivAuthPlatform10.setOnClickListener(this);
        // Send-code starts enabled; updateSendCodeState later disables it while the countdown tag
        // is "1".
        setSendCodeEnabled(true);
        // Tapping the r7 area toggles agreement and keeps the checkbox in step with hasAgree.
        findView(R.id.r7).setOnClickListener(v -> {
            hasAgree = !hasAgree;
            cbAgreement.setChecked(hasAgree);
        });

        // Hints get a fixed size separate from the typed text.
        setHintWithSize(getString(R.string.cy), etPhone);// 输入手机号
        setHintWithSize("请输入验证码", etCode);
        setHintWithSize("请输入密码", etPassword);

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
                // Formatting runs first, so the checks below see the formatted text. Spaces are
                // stripped before validation, e.g. "138 0013 8000" becomes "13800138000".
                FormatUtil.formatPhoneInput(etPhone, charSequence, i, i1);

                // A number is judged only once it is complete for areaCode; partial input keeps
                // the normal color and no error.
                if (FormatUtil.isPhoneComplete(areaCode, etPhone.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isValidPhone(areaCode, etPhone.getText().toString().replaceAll(" ", ""))) {
                        etPhone.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_ff5d5d));
                        tvError.setText(AppUtils.getString(R.string.wh));
                    } else {
                        etPhone.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                        tvError.setText("");
                    }
                } else {
                    etPhone.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                    tvError.setText("");
                }

                updateLoginButtonState();
            }
        });

        etCode.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        // setFilters replaces the whole array, so this is the code field's only filter.
        etCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
                // Code and password edits refresh both the send-code and login buttons, while
                // phone edits refresh only the login button.
                updateSendCodeState();
                updateLoginButtonState();
            }
        });
        etPassword.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
                updateSendCodeState();
                updateLoginButtonState();
            }
        });
        etPassword.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // A true LOGIN_FINISH event closes this screen; false is ignored.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class).observe(this, this::finishActivity);

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Also receives the posts from onLoginSuccess and from the account-login observer.
                // A third-party login never notifies H5, and the screen finishes in every case.
                if (loginChannel == 1 && !isThirdLogin) {
                    // 从H5跳转过来的, 通知H5页面
                    LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                }
                finish();
            }
        });

        // 监听到微信授权返回数据, 走微信登录流程
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // Forwarded only while the current AuthProvider was built for platform 7; other
                // providers never see this data.
                if (authProvider != null && authProvider.getPlatform() == 7) {
                    authProvider.handleResult(intent);
                }
            }
        });

        // 第三方登录结果
        presenter.thirdLoginResult.observe(this, new Observer<LiveDataResult<ThirdLoginData>>() {
            @Override
            public void onChanged(LiveDataResult<ThirdLoginData> thirdLoginDataLiveDataResult) {
                // Loading shown in startThirdPartyLogin stays up through AuthListener.onComplete
                // and is hidden here.
                hideDialogLoading();
                if (thirdLoginDataLiveDataResult.isSuccess()) {
                    ThirdLoginData thirdLoginData = thirdLoginDataLiveDataResult.getData();

                    // 标识第三方登录
                    isThirdLogin = true;

                    // 友盟统计
                    UmengUtil.onEvent(mContext, "AJ_login", AppUtils.getString(R.string.r1w), AppUtils.getString(R.string.r1t), 200);

                    // 已经绑定过的自己的账号
                    if (thirdLoginData.isIsBind()) {
                        // 走登录接口
                        presenter.thirdLogin(thirdLoginData);
                    } else {
                        // 绑定手机号
                        ThirdBindPhoneActivity.start(RadioSettingActivity.this, thirdLoginData);
                    }
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.r14));

                    // 友盟统计
                    UmengUtil.onEvent(mContext, "AJ_login", AppUtils.getString(R.string.r1w), AppUtils.getString(R.string.r14), -100);
                }
            }
        });

        // 发送验证码结果
        presenter.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, String message) {
                // Stops the countdown and re-enables sending so the user can retry. The message
                // falls back to a fixed network text when empty.
                resetLoginForm();
                ToastUtils.show(TextUtils.isEmpty(message) ? "网络开了小差,连接失败~" : message);
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.show("验证码发送成功！");
            }

        });

        // 短信登录
        presenter.phoneLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // No UI work is done once the activity is finishing.
                if (isFinishing()) {
                    return;
                }

                // The error payload carries the failed request's phone, password, area and
                // LoginParams so handleLoginError can repeat it. A cast failure is caught and only
                // printed, and a non-Map payload leaves the form untouched; the analytics event is
                // sent either way.
                if (this.getError() instanceof Map) {
                    try {
                        Map<String, Object> errorParamsMap = (Map<String, Object>) this.getError();
                        String username = (String) errorParamsMap.get("KEY_PHONE_NUM");
                        String password = (String) errorParamsMap.get("KEY_PASSWORD");
                        String areaNo = (String) errorParamsMap.get("KEY_AREA_NO");
                        LoginParams myLoginParams = (LoginParams) errorParamsMap.get("KEY_LOGIN_PARAMS");
                        if (TextUtils.isEmpty(errorMsg))
                            errorMsg = AppUtils.getString(R.string.ul);
                        handleLoginError(1, username, password, areaNo, myLoginParams, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 友盟统计: 登录失败
                UmengUtil.onEvent(getContext(), "AJ_login", AppUtils.getString(R.string.r16), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The token is saved only when non-empty. The shared result path then runs, and
                // the login data goes to ThirdDataReturnManager with the current base URL, headers
                // and channel.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        LoginManager.saveToken(userInfo.getToken());
                    }
                    handleLoginResult(userInfo);
                    ThirdDataReturnManager.returnLoginData(RadioSettingActivity.this, DomainCacheManager.getInstance().getBaseUrl(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
                }
            }
        });

        // 账户登录
        presenter.accountLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }

                // Same retry payload as SMS login but without LoginParams; handleLoginError type 0
                // retries through loginByAccount.
                if (this.getError() instanceof Map) {
                    try {
                        Map<String, Object> errorParamsMap = (Map<String, Object>) this.getError();
                        String username = (String) errorParamsMap.get("KEY_USERNAME");
                        String password = (String) errorParamsMap.get("KEY_PASSWORD");
                        String areaNo = (String) errorParamsMap.get("KEY_AREA_NO");
                        if (TextUtils.isEmpty(errorMsg))
                            errorMsg = AppUtils.getString(R.string.ul);
                        handleLoginError(0, username, password, areaNo, null, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 友盟统计: 登录失败
                UmengUtil.onEvent(getContext(), "AJ_login", AppUtils.getString(R.string.r18), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }

                // If the screen is already finishing, handleLoginResult is skipped. The user is
                // saved and KEY_UserLoginSuccess is posted directly, without loading the profile.
                if (!isFinishing()) {
                    handleLoginResult(userInfo);

                    // 友盟统计: 登录成功
                    UmengUtil.onEvent(getContext(), "AJ_login", AppUtils.getString(R.string.r18), AppUtils.getString(R.string.r1t), 200);
                } else {
                    LoginManager.saveUserInfo(userInfo);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }
        });

        // 接口获取用户信息
        presenter.userInfoResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed profile load still ends the screen, after the loading dialog is hidden.
                ToastUtils.show(errorMsg);
                hideDialogLoading();
                finish();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Last step of a normal login: onLoginSuccess saves the user, broadcasts, and
                // schedules the finish.
                if (userInfo != null) {
                    onLoginSuccess(userInfo);
                }
            }

        });

        // 用户信息
        presenter.thirdLoginUserInfoResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
                Logan.log("0xAuth/hw", AppUtils.getString(R.string.r14));
            }

            @Override
            public void onSuccess(UserInfo userInfo) {

                // The token is saved before handleLoginResult, as in the SMS path; this path does
                // not call ThirdDataReturnManager.
                UserInfo info = userInfo;
                if (!TextUtils.isEmpty(info.getToken())) {
                    LoginManager.saveToken(info.getToken());
                }
                Logan.log("0xAuth/hw", AppUtils.getString(R.string.r1t));
                handleLoginResult(info);
            }
        });

        // 防止重复点击
        HookUtil.preventRepeatClick(tvSendCode);
        // Together with ButtonUtils.isFastDoubleClick in processClick, guards the send-code and
        // login buttons against repeated taps.
        HookUtil.preventRepeatClick(btnLogin);
    }

    private void finishActivity(Boolean start) {
        // start is unboxed, so the event must carry a non-null Boolean.
        if (start) {
            finish();
        }
    }

    /**
     * Shared end of SMS, third-party and bound-account logins, and the account-login observer
     * while the screen is still open. The user is saved first. isRes "1" marks a new registration,
     * which clears the code and navigates after 1 s; otherwise the full profile is loaded, and
     * userInfoResult leads to onLoginSuccess.
     */
    public void handleLoginResult(UserInfo userInfo) {
        LoginManager.saveUserInfo(userInfo);

        presenter.logout();

        if (userInfo.getIsRes() != null && userInfo.getIsRes().equals("1")) {
            // 注册成功
            etCode.setText("");
            // Delayed through handler, so removeCallbacksAndMessages in onDestroy cancels it if
            // the screen goes away first.
            handler.postDelayed(() -> navigateAfterRegister(userInfo), 1000L);

            // When a channel number is stored, the new uid is also reported through loginByDevice.
            String channelNum = SpUtil.getString("SP_CHANNEL_NUM");
            if (!TextUtils.isEmpty(channelNum)) {
                presenter.loginByDevice(channelNum, String.valueOf(userInfo.getUid()));
            }

        } else {
            // 友盟统计: 登录成功
            UmengUtil.onEvent(mContext, "AJ_login", AppUtils.getString(R.string.r16), AppUtils.getString(R.string.r1t), 200);

            // 登录成功
            showDialogLoading(AppUtils.getString(R.string.u8));
            // Loading stays up until userInfoResult delivers the profile or an error.
            presenter.loadUserInfo();
        }
    }

    private void navigateAfterRegister(UserInfo userInfo) {
        // Loading is hidden only while the screen is alive. The register report and
        // RegisterCompleteActivity, with the current areaCode, follow either way.
        if (!isFinishing()) {
            hideDialogLoading();
        }

        UmengUtil.reportRegister(mContext);

        // 友盟统计: 注册成功
        UmengUtil.onEvent(mContext, "AJ_register", AppUtils.getString(R.string.c1), AppUtils.getString(R.string.r1p), 200);

        RegisterCompleteActivity.start(this, userInfo, areaCode);
    }

    private void finishDelayed() {
        // The guard makes a second call harmless once finish has started.
        if (!isFinishing()) {
            hideDialogLoading();
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Rapid repeat clicks on the same id are dropped before dispatch.
        if (ButtonUtils.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.ov7) {
            onBackPressed();
        } else if (id == R.id.nys || id == R.id.ral) {
            // 区号点击不做处理
        } else if (id == R.id.ohv) {
            requestAuthCode();
        } else if (id == R.id.omh) { // 用户协议
            openUserAgreement();
        } else if (id == R.id.omv) { // 隐私协议
            openPrivacyPolicy();
        } else if (id == R.id.omd) {
            VibratorManager.INSTANCE.vibrate();

            // 登录
            submitLogin();

        } else if (id == R.id.omi) {
            startActivity(new Intent(this, AdGyrosEasterEggActivity.class));
        } else if (id == R.id.gy5) {
            // Each auth icon maps to a platform number: gy5 is 8, gy4 is 9, gyt is 10 and gyw is
            // 7. Only 7 also receives data through KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_.
            startThirdPartyLogin(8);
        } else if (id == R.id.gy4) {
            startThirdPartyLogin(9);
        } else if (id == R.id.gyt) {
            startThirdPartyLogin(10);
        } else if (id == R.id.gyw) {
            startThirdPartyLogin(7);
        }
    }

    private void openPrivacyPolicy() {
        WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicyUrl(), AppUtils.getString(R.string.r1l), true, 0);
    }

    private void openUserAgreement() {
        WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), AppUtils.getString(R.string.r19), true, 0);
    }

    /**
     * Phone number of the latest send or login attempt, with spaces stripped; read later by the
     * Gee4Utils callback and by loadDataAndToDoNext.
     */
    private String phoneNumber;

    /**
     * 短信验证码 ----- 请求验证码
     */
    private void requestAuthCode() {
        VibratorManager.INSTANCE.vibrate();

        // Without a connection nothing is validated or sent.
        if (!NetWorkUtils.isConnected()) {
            showToastMsgLong(AppUtils.getString(R.string.ur));
            return;
        }

        tvError.setText("");
        // Spaces added by the formatter are removed before validation and sending.
        phoneNumber = etPhone.getText().toString().replace(" ", "");

        // geeUtils is built in initView, so verification normally runs first and its onSuccess
        // sends the code. The direct send below runs only when geeUtils is null.
        if (FormatUtil.isValidPhone(areaCode, phoneNumber)) {
            if (geeUtils != null) {
                // Marks this verification as a send-code one, not a login.
                isCommitted = false;
                geeUtils.verify();
                return;
            }

            presenter.sendAuthCode(phoneNumber, areaCode);

            userLoginUtils.startCountDown(tvSendCode, etPhone, getResources());

        } else {
            // Invalid number: the field turns red and the error shows, and no request goes out.
            etPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tvError.setText(getString(R.string.wy));
        }
    }

    /**
     * 提交登录  ---- 标准登录, 手机验证码登录
     */
    private void submitLogin() {
        tvError.setText("");

        // The checkbox decides here. hasAgree is rewritten to match it, so the hasAgree checks
        // below always pass.
        if (!cbAgreement.isChecked()) {
            ToastUtils.show(AppUtils.getString(R.string.r1b));
            hasAgree = false;
            return;
        }
        hasAgree = true;

        phoneNumber = etPhone.getText().toString().replace(" ", "");
        // Both tabs need a valid phone number for the current area code; in account mode it serves
        // as the username.
        if (!FormatUtil.isValidPhone(areaCode, phoneNumber)) {
            etPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tvError.setText(getString(R.string.wy));
            return;
        }

        if (isAccountMode) {

            pwd = etPassword.getText().toString();
            // The password must be non-empty, at least 6 characters long, and pass
            // isValidPassword; e.g. "abc12" fails on length alone.
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || !FormatUtil.isValidPassword(pwd)) {
                tvError.setText(getString(R.string.ww));
                return;
            }

            if (hasAgree) {
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.show(getString(R.string.r4));
                    return;
                }

                // Verification runs first, and its onSuccess sees isCommitted true and calls
                // loadDataAndToDoNext.
                if (geeUtils != null) {
                    geeUtils.verify();
                    isCommitted = true;
                } else {
                    loadDataAndToDoNext();
                }
            }
        } else {

            String authCode = etCode.getText().toString();
            // A blank or whitespace-only code stops here. A code failing isValidAuthCode is also
            // cleared from the field.
            if (TextUtils.isEmpty(authCode.trim())) {
                tvError.setText(AppUtils.getString(R.string.r17));
                return;
            } else if (!FormatUtil.isValidAuthCode(authCode)) {
                tvError.setText(AppUtils.getString(R.string.s5));
                etCode.setText("");
                return;
            }

            // The invite code is optional, but when given it must be 4 to 10 characters long
            // inclusive: 3 or 11 are rejected, while 4 and 10 pass.
            if (!TextUtils.isEmpty(etInviteCode.getText()) && (etInviteCode.getText().length() < 4 || etInviteCode.getText().length() > 10)) {
                tvError.setText(AppUtils.getString(R.string.r1n));
                return;
            }

            if (hasAgree) {
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.show(getString(R.string.r4));
                    return;
                }

                // SMS login skips verification, and its result arrives in phoneLoginResult.
                showDialogLoading(getString(R.string.w7));
                presenter.login(phoneNumber, authCode, areaCode, loginParams, etInviteCode.getText().toString());
            }
        }
    }


    /**
     * 根据输入文字改变发送验证码的状态
     */
    private void updateSendCodeState() {
        // Runs only in SMS mode with a non-blank phone. Tag "1" keeps the button disabled, and any
        // other tag or none enables it. The tag is compared by reference, so only the identical
        // "1" string instance matches.
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim()) && !isAccountMode) {
            if (tvSendCode.getTag() == null) {
                setSendCodeEnabled(true);
            } else if (tvSendCode.getTag() == "1") {
                setSendCodeEnabled(false);
            } else {
                setSendCodeEnabled(true);
            }
        }
    }

    /**
     * 根据输入内容改变登录按钮状态
     */
    private void updateLoginButtonState() {

        // Login becomes clickable once the phone and the mode's second field (password or code)
        // are both non-blank; the values are validated only at submit.
        if (isAccountMode) {
            if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }


    /**
     * 设置发送验证码按钮的状态
     *
     * @param enabled true ：可点击状态,false.为不可点击状态
     */
    private void setSendCodeEnabled(boolean enabled) {
        // Enabled state and color change together so the button's look matches whether it can be
        // clicked.
        if (enabled) {
            tvSendCode.setEnabled(true);
            tvSendCode.setTextColor(SkinCompatResources.getColor(this, R.color.colo_67B6FF));
        } else {
            tvSendCode.setEnabled(false);
            tvSendCode.setTextColor(SkinCompatResources.getColor(this, R.color.color_ABB0A7));
        }
    }

    private void setHintWithSize(String textHint, EditText editText) {
        SpannableString styledText = new SpannableString(textHint);
        int length = styledText.length();
        // AbsoluteSizeSpan with dip=true sets a 14dp size over the whole hint, independent of the
        // field's text size.
        styledText.setSpan(new AbsoluteSizeSpan(14, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(styledText);
    }

    /**
     * Account login request. It needs phoneNumber and pwd from submitLogin and reports through
     * accountLoginResult.
     */
    private void loadDataAndToDoNext() {
        showDialogLoading(getString(R.string.w7));
        presenter.loginByUsername(phoneNumber, pwd, areaCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10087 passes a third-party auth result to the current provider. 1122 with RESULT_OK
        // returns a bound user that enters handleLoginResult, and 1100 with RESULT_OK closes this
        // screen; other codes are ignored.
        if (requestCode == 10087) {
            if (authProvider != null) {
                authProvider.handleResult(data);
            }
        } else if (requestCode == 1122 && resultCode == RESULT_OK) {
            if (data == null) return;
            Parcelable parcelable = data.getParcelableExtra("bind_data_return");
            if (parcelable instanceof UserInfo) {
                handleLoginResult((UserInfo) parcelable);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1100) {
            finish();
        }
    }

    // 验证码发送失败后重置验证码输入与发送按钮
    public void resetLoginForm() {
        etCode.setText("");
        // Send-code is re-enabled only when a phone number is present, and the label is reset
        // before the countdown stops.
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            setSendCodeEnabled(true);
        }
        tvSendCode.setText(getString(R.string.cn));
        userLoginUtils.stopCountDown();
    }

    /**
     * false means the SMS tab (position 0) and true the account tab (position 1); read by
     * validation and by the button-state methods.
     */
    private boolean isAccountMode;


    private void initTabs() {
        // The title order defines the positions: 0 is SMS login and 1 is account login, matching
        // onTabSelect.
        TabTitles.set(tabLayout, new String[]{AppUtils.getString(R.string.c0), AppUtils.getString(R.string.r18)});

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {

                // Switching tabs clears the code, password, error and agreement check, so the user
                // must agree again.
                clearInputs();

                if (position == 0) {
                    isAccountMode = false;
                    phoneLayout.setVisibility(View.VISIBLE);
                    accountLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    isAccountMode = true;
                    phoneLayout.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

                // Reselecting does the same reset as selecting, plus a vibration.
                VibratorManager.INSTANCE.vibrate();

                clearInputs();

                if (position == 0) {
                    isAccountMode = false;
                    phoneLayout.setVisibility(View.VISIBLE);
                    accountLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    isAccountMode = true;
                    phoneLayout.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        VibratorManager.INSTANCE.setupVibrate(tabLayout);
    }

    /**
     * The phone number and invite code are left untouched.
     */
    final void clearInputs() {
        tvError.setText("");
        etCode.setText("");
        etPassword.setText("");
        cbAgreement.setChecked(false);
    }

    /**
     * 限制电话号码输入长度
     */
    final void applyPhoneLengthFilter(String areaCode) {
        // setFilters replaces any earlier filters on etPhone. Limits by area code: "852" and "855"
        // allow 10 characters, "60" allows 12, "86" and "63" allow 13, and any other code, e.g.
        // "1", allows 22. A null areaCode throws in the switch.
        switch (areaCode) {
            case areaCodeHk:
            case areaCodeKh:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case areaCodeMy:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case "86":
            case areaCodePh:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            default:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    // 第三方登录
    private void startThirdPartyLogin(int pt) {
        // Loading stays visible until AuthListener reports an error or cancel, or until
        // thirdLoginResult arrives after onComplete.
        showDialogLoading(getString(R.string.w7));
        // Each tap replaces authProvider, so later results in onActivityResult and in the
        // platform-7 observer go to the newest provider.
        authProvider = new AuthProvider(this, pt, new AuthListener() {
            @Override
            public void onComplete(final int platform, final AuthInfo info) {
                // The auth info goes to the presenter, whose answer comes back in
                // thirdLoginResult.
                presenter.thirdPartyLogin(info, platform);
            }

            @Override
            public void onError(final int platform, final int error, final String errorMessage) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(errorMessage) ? AppUtils.getString(R.string.r1e) : errorMessage);
            }

            @Override
            public void onCancel(final int platform) {
                hideDialogLoading();
            }
        });
        authProvider.authorize();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {

        // The tab listener is detached before super.onDestroy.
        tabLayout.setOnTabSelectListener(null);
        super.onDestroy();

        // presenter is null after this, so callbacks that arrive later must not rely on it.
        presenter = null;

        if (handler != null) {
            // Cancels any pending registration navigation or delayed finish.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Posted only when the activity is leaving for good, not on an ordinary pause.
        if (isFinishing()) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).post(true);
        }
    }

    public void onLoginSuccess(UserInfo userInfo) {

        // The area code in use at the moment of success is written into the user record before
        // saving.
        userInfo.setAreaNo(areaCode);
        LoginManager.saveUserInfo(userInfo);
        LoginManager.setLoggedOut(false);

        // Listeners on KEY_UserLoginSuccess are notified, including the one registered in
        // bindEvent, and then the avatar update is broadcast.
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());

        if (isAppointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }

        // Final close after 2 s through finishDelayed; it is cancelled if the screen is destroyed
        // first.
        handler.postDelayed(() -> finishDelayed(), 2000L);
    }

}
