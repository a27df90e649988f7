/*
 * Runs a two-step phone signup screen. In step one, sendCode requests a code for the typed number,
 * and verifyPhoneCode asks the presenter for a registration token; onTokenReceived then keeps the
 * phone, code and token and shows step two. In step two, submitRegistration sends the nickname and
 * password with the kept values. The register result is saved and broadcast, the user info is
 * reloaded, and onLoginSuccess closes the screen. Server results come back through presenter
 * LiveData observed in bindEvent, which needs initVM and initView to have run first. The areaCode,
 * inStepTwo and agreed fields are shared across the steps and the listeners.
 */
package com.sollavex.jrkq.user.ui.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.base.utils.EditTextInhibitInputSpeChat;
import com.sollavex.jrkq.base.utils.ProhibitSpecialCharFilter;
import com.sollavex.jrkq.baselib.data.UserAreaNo;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.FormatUtil;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.UserTk;
import com.sollavex.jrkq.user.ui.account.activity.PrepareActivity;
import com.sollavex.jrkq.user.utils.ButtonUtils;
import com.sollavex.jrkq.user.utils.UserLoginUtils;

import org.jetbrains.annotations.Nullable;

/**
 * One activity instance serves both steps; inStepTwo selects which view group is shown and what
 * the back icon does.
 */
public class MsgPrivateSendActivity extends SystemBarActivity {
    private ImageView backIcon;

    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private LinearLayout bottomLayout;

    private TextView titleView;
    private TextView countryNameView;
    private TextView countryCodeView;
    private TextView settingView;

    private CommonEditText phoneEdit;
    private CommonEditText nicknameEdit;
    private CommonEditText codeEdit;
    private CommonEditText passwordEdit;

    private TextView sendCodeView;
    private TextView tipView;
    private Button submitButton;
    private Button nextButton;
    private CheckBox agreeCheckBox;
    private TextView agreementLink;
    private UserLoginUtils loginUtils;

    private TextView phoneErrorView;
    private TextView nicknameErrorView;
    private TextView agreementErrorView;

    private LayoutInflater inflater;
    /**
     * True from onTokenReceived until back is pressed in step two. switchStep reads it for
     * visibility, and processClick uses it to choose between returning to step one and leaving the
     * screen.
     */
    private boolean inStepTwo;
    private UserRegisterPresenter presenter;

    /**
     * Phone, registTk and authCode are set only in onTokenReceived and sent unchanged by
     * submitRegistration; password is written in onLoginSuccess.
     */
    private String phone;
    private String password;
    private String registTk;
    private String authCode;

    /**
     * These are compile-time constant strings, which lets setPhoneLengthFilter use them as switch
     * case labels. The country picker stores its code as the same decimal text, for example "855".
     */
    private final String chinaCode = "86";
    private final String philippinesCode = "63";
    private final String cambodiaCode = "855";
    private final String malaysiaCode = "60";
    private final String hongKongCode = "852";

    private PopupWindow popupWindow = null;
    private CountryCodePickerPopWin countryPicker = null;
    /**
     * Starts as the "86" code until a country is picked. It is passed to every phone check and
     * server request and stamped onto the saved user info.
     */
    private String areaCode = chinaCode;
    /**
     * Follows the agreement checkbox through its listener and is also cleared by verifyPhoneCode
     * when the box is unchecked. verifyPhoneCode requests a token only while this is true.
     */
    private boolean agreed = true;

    /**
     * Resets both steps' inputs when back leaves step two. Clearing phoneEdit and codeEdit fires
     * their text watchers, which disables the next button. Checking the box fires its listener
     * only if the box was unchecked; the listener hides the agreement error and restores agreed.
     */
    private void clearInputs() {
        this.phoneEdit.setText("");
        this.codeEdit.setText("");
        this.nicknameEdit.setText("");
        this.passwordEdit.setText("");
        this.agreeCheckBox.setChecked(true);
        this.phoneErrorView.setText("");
        this.nicknameErrorView.setText("");
        this.agreeCheckBox.setChecked(true);
    }

    /**
     * Replaces every filter on phoneEdit with a single length cap chosen by country code. The cap
     * counts all characters in the field, including any spaces, which later code strips before
     * validation. For example, picking "855" allows 10 characters, and a code not listed here
     * allows 22.
     */
    private void setPhoneLengthFilter(String code, EditText editText) {
        switch (code) {
            case chinaCode: //中国
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case philippinesCode: //菲律宾
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case cambodiaCode: //柬埔寨
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case malaysiaCode: //马来西亚
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case hongKongCode: //香港
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    /**
     * Runs after every phone or code edit. Next is enabled only when both trimmed fields are
     * non-empty; the values are not validated here, because verifyPhoneCode does that on click.
     */
    private void updateNextButton() {
        String phone = this.phoneEdit.getText().toString().trim();
        String code = this.codeEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setEnabled(false);
        }
    }

    /**
     * Builds the country picker once, as non-cancelable; its callback changes state only when a
     * code is picked.
     */
    private void initCountryPicker() {
        this.countryPicker = (new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo areaNo) {
                // The numeric state code becomes text, so 855 becomes "855" and matches the string
                // constants and the FormatUtil checks.
                MsgPrivateSendActivity.this.areaCode = "" + areaNo.getStateCode();
                MsgPrivateSendActivity.this.setPhoneLengthFilter(MsgPrivateSendActivity.this.areaCode, MsgPrivateSendActivity.this.phoneEdit);
                MsgPrivateSendActivity.this.countryNameView.setText(areaNo.getZhName());
                MsgPrivateSendActivity.this.countryCodeView.setText("+" + MsgPrivateSendActivity.this.areaCode);
                // Clearing the phone fires its watcher, which resets the text colour and disables
                // next, so a number typed for the old country cannot go out with the new code.
                MsgPrivateSendActivity.this.phoneEdit.setText("");
                MsgPrivateSendActivity.this.phoneErrorView.setText("");
                MsgPrivateSendActivity.this.nicknameErrorView.setText("");
                MsgPrivateSendActivity.this.agreeCheckBox.setChecked(true);

            }
        })).setCancelColor(ContextCompat.getColor(this, R.color.grey_99))
                .setConfirmColor(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .setCancelText(getString(R.string.r2))
                .setConfirmText(getString(R.string.r3))
                .setCancelable(false)
                .build();
    }

    private void openPrepareActivity() {
        PrepareActivity.start(this, 0);
    }

    /**
     * Checks the network, strips every space from the number and validates it for areaCode. A
     * valid number starts the countdown on sendCodeView before the request is sent, and the reply
     * arrives in the authCodeResult observer. An invalid number turns red and shows the error
     * without any request.
     */
    private void sendCode() {
        this.phoneErrorView.setText("");
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong("暂无网络");
            return;
        }

        String phone = phoneEdit.getText().toString().replace(" ", "");
        if (FormatUtil.isPhoneValid(this.areaCode, phone)) {
            if(!NetWorkUtils.isNetworkAvailable()){
                ToastUtils.show(getString(R.string.r4));
                return;
            }

            this.loginUtils.startCountDown(this.sendCodeView, this.phoneEdit, getResources());
            this.presenter.sendAuthCode(phone, this.areaCode);
        } else {
            this.phoneEdit.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            this.phoneErrorView.setText(getString(R.string.wy));
        }
    }

    /**
     * Runs on next. An unchecked agreement only shows its error and clears agreed; validation
     * still continues so field errors appear too. The phone, an empty code and the code format are
     * then checked in that order, each stopping at the first failure. Only with agreed set are the
     * loading dialog and fetchUserTk sent, and the reply reaches onTokenReceived or
     * onVerifyFailed.
     */
    private void verifyPhoneCode() {
        this.phoneErrorView.setText("");
        if (!this.agreeCheckBox.isChecked()) {
            this.agreementErrorView.setVisibility(View.VISIBLE);
            agreed = false;
        }
        String phone = this.phoneEdit.getText().toString().replace(" ", "");
        String code = this.codeEdit.getText().toString();
        if (!FormatUtil.isPhoneValid(this.areaCode, phone)) {
            this.phoneEdit.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            this.phoneErrorView.setText(getString(R.string.wy));
            return;
        }
        // The code is trimmed only for this emptiness test; the untrimmed text goes to
        // isAuthCodeValid and to the request.
        if (TextUtils.isEmpty(code.trim())) {
            this.phoneErrorView.setText("请输入验证码");
            return;
        }
        if (!FormatUtil.isAuthCodeValid(code)) {
            this.phoneErrorView.setText(getString(R.string.cu));
            // A code with a bad format is wiped so the user retypes it; this fires the code
            // watcher, which disables next.
            this.codeEdit.setText("");
            return;
        }
        if (!FormatUtil.isPhoneValid(this.areaCode, phone)) {
            this.phoneEdit.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            this.phoneErrorView.setText(getString(R.string.wy));
            return;
        }
        if (this.agreed) {
            if(!NetWorkUtils.isNetworkAvailable()){
                ToastUtils.show(getString(R.string.r4));
                return;
            }

            // This dialog is closed by onTokenReceived or onVerifyFailed.
            showDialogLoading((getString(R.string.c3)));
            this.presenter.fetchUserTk(phone, code, this.areaCode);
        }
    }

    /**
     * Spaces are stripped from anywhere in the nickname, but the password is only trimmed. The
     * password must be non-empty, at least 6 characters and pass isPasswordValid. Its error reuses
     * nicknameErrorView. Registration uses the phone, code and token saved in onTokenReceived, not
     * the current fields.
     */
    private void submitRegistration() {
        this.nicknameErrorView.setText("");
        String nickname = this.nicknameEdit.getText().toString().replace(" ", "");
        String password = this.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            this.nicknameErrorView.setText("昵称为空，请重新输入");
            this.nicknameEdit.setText("");
            return;
        }
        // The network check sits inside the valid branch, so an invalid password shows its error
        // even while offline.
        if (!TextUtils.isEmpty(password) && password.length() >= 6 && FormatUtil.isPasswordValid(password)) {
            if(!NetWorkUtils.isNetworkAvailable()){
                ToastUtils.show(getString(R.string.r4));
                return;
            }
            showDialogLoading(getString(R.string.c3));
            // The reply arrives in the registerInfoResult observer; the loading dialog stays until
            // onRegisterError or onLoginSuccess.
            this.presenter.register(this.phone, password, this.authCode, this.registTk, nickname);
        } else {
            this.nicknameErrorView.setText(getString(R.string.ww));
        }
        if (!this.agreeCheckBox.isChecked()) {
            this.agreementErrorView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The enabled look uses fixed colour and background resources, while the disabled look reads
     * them through SkinCompatResources so it follows the active skin.
     */
    private void setSendCodeEnabled(boolean enable) {
        if (enable) {
            this.sendCodeView.setEnabled(true);
            this.sendCodeView.setTextColor(ContextCompat.getColor(this, R.color.colo_67B6FF));
            this.sendCodeView.setBackgroundResource(R.drawable.n49);
        } else {
            this.sendCodeView.setEnabled(false);
            this.sendCodeView.setTextColor(SkinCompatResources.getColor(this, R.color.skin_a8a6a3_66ffffff));
            this.sendCodeView.setBackground(SkinCompatResources.getDrawable(this.mContext, R.drawable.n4l));
        }
    }

    /**
     * Runs on every code-field edit. An empty phone always disables sending; with a phone present,
     * sending stays enabled except in the "1" tag branch. The tag is only read in this class.
     */
    private void refreshSendCodeState() {
        String phone = this.phoneEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(phone)) {
            if (this.sendCodeView.getTag() == null) {
                setSendCodeEnabled(true);
            } else if (this.sendCodeView.getTag() == "1") {
                setSendCodeEnabled(false);
            } else {
                setSendCodeEnabled(true);
            }
        } else {
            setSendCodeEnabled(false);
        }
    }

    /**
     * Applies inStepTwo to every step-dependent view. Step one's layout, the bottom area and the
     * setting view show only outside step two, and the title and back icon swap resources. Callers
     * must set inStepTwo first. The send button is re-enabled on every switch.
     */
    private void switchStep() {
        this.stepOneLayout.setVisibility(this.inStepTwo ? View.GONE : View.VISIBLE);
        this.stepTwoLayout.setVisibility(this.inStepTwo ? View.VISIBLE : View.GONE);
        this.bottomLayout.setVisibility(this.inStepTwo ? View.GONE : View.VISIBLE);
        this.titleView.setText(getString(this.inStepTwo ? R.string.cl : R.string.c9));
        this.backIcon.setImageDrawable(ContextCompat.getDrawable(this, this.inStepTwo ? R.mipmap.s : R.mipmap.u));
        this.settingView.setVisibility(this.inStepTwo ? View.GONE : View.VISIBLE);
        setSendCodeEnabled(true);
    }

    private void checkInputs() {
        String nickname = this.nicknameEdit.getText().toString().trim();
        String password = this.passwordEdit.getText().toString().trim();
    }

    /**
     * Called when sending a code fails. Clearing the code fires its watcher, and the send button
     * is re-enabled only if a phone is present, so the user can request again.
     */
    public void resetCodeInput() {
        this.codeEdit.setText("");
        String phone = this.phoneEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(phone)) {
            setSendCodeEnabled(true);
        }
    }

    /**
     * Closes the dialog opened by verifyPhoneCode. An empty message leaves the error line blank,
     * since verifyPhoneCode cleared it, and the code is wiped either way.
     */
    public void onVerifyFailed(String msg) {
        hideDialogLoading();
        if (!StringUtils.isEmpty(msg)) {
            this.phoneErrorView.setText(msg);
        }
        this.codeEdit.setText("");
    }

    /**
     * The phone and the code are read from their fields at this moment and kept for register().
     * Later edits to the fields in step two do not change which number is registered.
     */
    public void onTokenReceived(UserTk token) {
        registTk = token.getRegistTk();
        hideDialogLoading();
        this.phone = this.phoneEdit.getText().toString().replace(" ", "");
        this.authCode = this.codeEdit.getText().toString();
        // Must be set before switchStep, which reads it.
        this.inStepTwo = true;
        switchStep();
    }

    /**
     * Handles both a failed register and a failed user-info reload: it closes the dialog and shows
     * a toast, and the screen stays on step two with its inputs.
     */
    public void onRegisterError(String msg) {
        hideDialogLoading();
        ToastUtils.show(msg);
    }

    /**
     * Runs on a normal signup with the reloaded user info. It stamps the local areaCode onto the
     * info before saving, then closes the screen. The login-success event is posted even when
     * info is null, so its listeners must accept null.
     */
    public void onLoginSuccess(UserInfo info) {
        this.password = this.passwordEdit.getText().toString().trim();
        hideDialogLoading();
        if (info != null) {
            info.setAreaNo(this.areaCode);
            LoginManager.saveUserInfo(info);
            LiveEventBus.get("KEY_UserUpdateAvatar").post(info.getImg());
        }
        LiveEventBus.get("KEY_UserLoginSuccess").post(info);
        // Closes the screen. The registerInfoResult observer has already posted its own login
        // event before this reload.
        onBackPressed();
    }

    /**
     * Needs the views from initView and the presenter from initVM. It wires clicks to processClick
     * with this activity as the listener, then the input listeners and filters, then the four
     * presenter observers.
     */
    @Override
    protected void bindEvent() {
        ViewUtils.INSTANCE.expandClickArea(this.backIcon);
        this.backIcon.setOnClickListener(this);
        if (this.settingView != null) {
            this.settingView.setOnClickListener(this);
        }

        this.countryCodeView.setOnClickListener(this);
        this.countryNameView.setOnClickListener(this);
        this.sendCodeView.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.agreementLink.setOnClickListener(this);

        this.inflater = getLayoutInflater();
        // Checking the box hides the agreement error and sets agreed. Unchecking only clears
        // agreed; the error appears later, when next or submit is pressed.
        this.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton param1CompoundButton, boolean param1Boolean) {
                if (param1Boolean) {
                    MsgPrivateSendActivity.this.agreementErrorView.setVisibility(View.GONE);
                    agreed = true;
                } else {
                    agreed = false;

                }
            }
        });
        // The send button starts enabled, even with an empty phone, until the first code edit
        // calls refreshSendCodeState.
        this.setSendCodeEnabled(true);
        // On each phone edit the text is reformatted, then checked only once the spaceless number
        // reaches the length for areaCode. A short number shows no error, a full-length invalid
        // number turns red with an error, and a valid one gets the normal colour back.
        this.phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {
                FormatUtil.formatPhoneText(MsgPrivateSendActivity.this.phoneEdit, param1CharSequence, param1Int1, param1Int2);
                if (FormatUtil.isPhoneLengthReached(MsgPrivateSendActivity.this.areaCode, MsgPrivateSendActivity.this.phoneEdit.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isPhoneValid(MsgPrivateSendActivity.this.areaCode, MsgPrivateSendActivity.this.phoneEdit.getText().toString().replaceAll(" ", ""))) {
                        MsgPrivateSendActivity.this.phoneEdit.setTextColor(MsgPrivateSendActivity.this.getResources().getColor(R.color.color_ff5d5d));
                        MsgPrivateSendActivity.this.phoneErrorView.setText(AppUtils.getString(R.string.wh));
                    } else {
                        MsgPrivateSendActivity.this.phoneEdit.setTextColor(MsgPrivateSendActivity.this.getResources().getColor(R.color.color_1e1e1e));
                        MsgPrivateSendActivity.this.phoneErrorView.setText("");
                    }
                } else {
                    MsgPrivateSendActivity.this.phoneEdit.setTextColor(MsgPrivateSendActivity.this.getResources().getColor(R.color.color_1e1e1e));
                    MsgPrivateSendActivity.this.phoneErrorView.setText("");
                }
                updateNextButton();
            }
        });

        this.codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {
                refreshSendCodeState();
                updateNextButton();
            }
        });
        // setFilters replaces any earlier filters, so each field keeps only the single filter set
        // here.
        this.codeEdit.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        this.nicknameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {
                checkInputs();
            }
        });
        nicknameEdit.setFilters(new InputFilter[]{new EditTextInhibitInputSpeChat()});
        this.passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {
                checkInputs();
            }
        });
        passwordEdit.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // Code-request reply. A failure clears the code input and shows the server message, or a
        // fallback when it is empty; a success only shows a toast, since the countdown already
        // began in sendCode.
        this.presenter.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onFailed(int param2Int, String param2String) {
                MsgPrivateSendActivity.this.resetCodeInput();
                if (TextUtils.isEmpty(param2String))
                    param2String = AppUtils.getString(R.string.mk);
                ToastUtils.show(param2String);

            }

            @Override
            public void onSuccess(String param2String) {
                ToastUtils.show(AppUtils.getString(R.string.ui));

            }
        });

        // Token reply for the request from verifyPhoneCode, routed to onVerifyFailed or
        // onTokenReceived.
        this.presenter.registerTkResult.observe(this, new LiveDataObserver<UserTk>() {
            @Override
            public void onFailed(int param2Int, String param2String) {
                MsgPrivateSendActivity.this.onVerifyFailed(param2String);
            }

            @Override
            public void onSuccess(UserTk param2UserTk) {
                MsgPrivateSendActivity.this.onTokenReceived(param2UserTk);
            }
        });

        this.presenter.registerInfoResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onFailed(int param2Int, String param2String) {
                // A register failure keeps step two open with its inputs intact.
                MsgPrivateSendActivity.this.onRegisterError(param2String);
            }

            // The register result is saved and broadcast first. The full user info is then
            // reloaded, and its success runs onLoginSuccess, which closes the screen.
            @Override
            public void onSuccess(UserInfo param2UserInfo) {
                if (param2UserInfo != null) {
                    param2UserInfo.setAreaNo(MsgPrivateSendActivity.this.areaCode);
                    LoginManager.saveUserInfo(param2UserInfo);
                    LiveEventBus.get("KEY_UserUpdateAvatar").post(param2UserInfo.getImg());
                }
                LiveEventBus.get("KEY_UserLoginSuccess").post(param2UserInfo);
                // The dialog shown here is closed by onLoginSuccess or onRegisterError once
                // loadUserInfo replies.
                showDialogLoading(AppUtils.getString(R.string.u8));
                presenter.loadUserInfo();
            }
        });

        // Second-stage reply. A failure leaves the screen open even though the register result was
        // already saved and broadcast; a success closes the screen.
        this.presenter.userInfoResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onFailed(int code, String message) {
                MsgPrivateSendActivity.this.onRegisterError(message);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                onLoginSuccess(userInfo);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.rln;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    protected void initData() {

    }

    /**
     * Must run before bindEvent, which observes this presenter's LiveData.
     */
    @Override
    public void initVM() {
        this.presenter = (UserRegisterPresenter) getViewModel(UserRegisterPresenter.class);
    }

    /**
     * Looks up every view by id and gets the shared UserLoginUtils instance; the country picker is
     * built last.
     */
    @Override
    protected void initView() {
        this.backIcon = (ImageView) findViewById(R.id.ov7);
        this.stepOneLayout = (LinearLayout) findViewById(R.id.omx);
        this.stepTwoLayout = (LinearLayout) findViewById(R.id.oml);
        this.titleView = (TextView) findViewById(R.id.qz);
        this.countryCodeView = (TextView) findViewById(R.id.nys);
        this.countryNameView = (TextView) findViewById(R.id.ral);
        this.settingView = (TextView) findViewById(R.id.om9);
        this.phoneEdit = (CommonEditText) findViewById(R.id.nyg);
        this.nicknameEdit = (CommonEditText) findViewById(R.id.om2);
        this.codeEdit = (CommonEditText) findViewById(R.id.nyj);
        this.passwordEdit = (CommonEditText) findViewById(R.id.omn);
        this.sendCodeView = (TextView) findViewById(R.id.ohv);
        this.tipView = (TextView) findViewById(R.id.omi);
        this.nextButton = (Button) findViewById(R.id.om3);
        this.submitButton = (Button) findViewById(R.id.o33);
        this.agreementLink = (TextView) findViewById(R.id.omh);
        this.agreeCheckBox = (CheckBox) findViewById(R.id.ry);
        this.bottomLayout = (LinearLayout) findViewById(R.id.omo);
        this.loginUtils = UserLoginUtils.Companion.getInstance();
        this.phoneErrorView = (TextView) findViewById(R.id.o3y);
        this.nicknameErrorView = (TextView) findViewById(R.id.ov4);
        this.agreementErrorView = (TextView) findViewById(R.id.omc);
        initCountryPicker();
    }

    /**
     * Reached from the back icon in step one, from settings and from onLoginSuccess.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A repeat tap that ButtonUtils reports as too fast for that view id is ignored. The back icon
     * clears inputs and returns to step one from step two, or closes the screen in step one.
     * settingView opens RadioSettingActivity and closes this screen, and the remaining ids
     * dispatch to the send, next, submit and agreement actions.
     */
    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (!ButtonUtils.isFastClick(id)) {
            if (id == R.id.ov7) {
                if (this.inStepTwo) {
                    clearInputs();
                    this.inStepTwo = false;
                    switchStep();
                } else {
                    onBackPressed();
                }
            } else if (id == R.id.om9) {
                startActivity(new Intent(this, RadioSettingActivity.class));
                this.titleView.setText(getString(R.string.c9));
                onBackPressed();
                inStepTwo = false;
            } else if (id != R.id.nys && id != R.id.ral) {
                if (id == R.id.ohv) {
                    sendCode();
                } else if (id == R.id.om3) {
                    verifyPhoneCode();
                } else if (id == R.id.o33) {
                    submitRegistration();
                } else if (id == R.id.omh) {
                    openPrepareActivity();
                }
            }
        }
    }
}
