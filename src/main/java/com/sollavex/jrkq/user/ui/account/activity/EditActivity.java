/*
 * Lets the user change their nickname. initData shows the current name from the intent and asks
 * the server whether a change is allowed; if not, the input is hidden and the server prompt is
 * shown. A TextWatcher keeps the input within MAX_NICKNAME_LEN and toggles the save button. On
 * save, processClick validates the name, then either submits it or first rechecks permission with
 * queryNicknameState(true), which submits on success. A successful update stores the name locally,
 * posts an update event and closes the screen. The fields updateBlocked and firstQuery carry state
 * between these callbacks.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.base.utils.TextTinter;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.widget.CommonEditText;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.FormatUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.SuperTextView;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.UpdateUserInfo;
import com.sollavex.jrkq.user.data.UserNameAlterData;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class EditActivity extends SystemBarActivity {

    private Button saveButton;
    private CommonEditText nameEditText;
    private SuperTextView nicknameItem;
    private UserHttpApi userApi = new UserHttpApi();
    private TextView tipView;
    private CommonTitleBar titleBar;

    /**
     * newNickname is the text captured on each save tap; oldNickname starts from the intent and
     * takes newNickname after a successful update, so an unchanged name is rejected.
     */
    private String newNickname = "";
    private String oldNickname = "";
    private static final int MAX_NICKNAME_LEN = 24;
    private View hintView;
    /**
     * Set true when the server says the nickname cannot be changed now, and reset on a failed
     * query; processClick reads it to choose between submitting directly and querying first.
     */
    private boolean updateBlocked = false;
    /**
     * Cleared after the first reply, so a failure of the initial query in initData shows no tip.
     */
    private boolean firstQuery = true;

    /**
     * With allowOP false the call only updates the page state; with true it submits newNickname
     * once the server does not block the change.
     */
    private void queryNicknameState(boolean allowOP) {
        userApi.getNicknameAlterInfo(new LifecycleCallback<UserNameAlterData>(this) {
            @Override
            public void onFailed(int code, String msg) {
                updateBlocked = false;
                // The generic tip appears only when the server sent no message, the page is still
                // open and this is not the first query.
                if (!isFinishing() && TextUtils.isEmpty(msg) && !firstQuery) {
                    String notify = AppUtils.getString(R.string.mk);
                    EditActivity.this.showTip("*" + notify);
                }
                firstQuery = false;
            }

            @Override
            public void onSuccess(UserNameAlterData data) {
                firstQuery = false;
                // The change counts as blocked only when the server reports the nickname not
                // updatable and also supplies a prompt.
                if (data != null && !data.isUpdatedNickname()
                        && !TextUtils.isEmpty(data.getUpdateNicknamePrompt())) {
                    saveButton.setVisibility(View.GONE);
                    hintView.setVisibility(View.GONE);
                    nameEditText.setVisibility(View.GONE);
                    showTip(data.getUpdateNicknamePrompt());
                    updateBlocked = true;
                } else if (allowOP) {
                    updateNickname(newNickname);
                }
            }
        });
    }

    /**
     * Colors a prompt in parts. If it contains the full-width "：", the text up to and including it
     * is grey and the rest is the theme color. Otherwise, a prompt longer than 10 chars has its
     * last 10 chars strictly parsed as yyyy/MM/dd.
     */
    private void showTip(String prompt) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (prompt.contains("：")) {
            int index = prompt.indexOf("：");
            builder.append(TextTinter.tint(prompt.substring(0, index + 1),
                    ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
            builder.append(TextTinter
                    .tint(prompt.substring(index + 1), ContextCompat.getColor(mContext, R.color.color_theme_color)));
        } else if (prompt.length() > "yyyy/MM/dd".length()) {
            // Example: a 15-char prompt gives tmp = chars 5..14; if they parse, chars 0..4 are
            // grey and the date takes the theme color.
            String tmp = prompt.substring(prompt.length() - "yyyy/MM/dd".length());
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            try {
                format.setLenient(false);
                format.parse(tmp);
                builder.append(TextTinter.tint(prompt.substring(0, prompt.length() - "yyyy/MM/dd".length()),
                        ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
                builder.append(TextTinter.tint(tmp,
                        ContextCompat.getColor(mContext, R.color.color_theme_color)));
            } catch (Exception e) {
                // The date did not parse, so the whole prompt is shown in the error color, as are
                // prompts of 10 chars or fewer.
                builder.append((TextTinter.tint(prompt, ContextCompat
                        .getColor(mContext, R.color.color_ff5d5d))));
                e.printStackTrace();
            }
        } else {
            builder.append((TextTinter.tint(prompt, ContextCompat
                    .getColor(mContext, R.color.color_ff5d5d))));
        }
        tipView.setText(builder);
    }

    /**
     * Runs after every edit: it clears the tip, enables the save button at full opacity only for
     * non-empty text, and trims over-long input.
     */
    private TextWatcher nameWatcher = new TextWatcher() {

        private int editStart, editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tipView.setText("");
            saveButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                saveButton.setAlpha(0.5f);
            } else {
                saveButton.setAlpha(1f);
            }
            editStart = nameEditText.getSelectionStart();
            editEnd = nameEditText.getSelectionEnd();
            // Detached while trimming, because s.delete would otherwise call this watcher again
            // from inside itself.
            nameEditText.removeTextChangedListener(nameWatcher);
            // 长度超过上限时删除多余输入
            while (FormatUtil.getCharLength(s.toString()) > MAX_NICKNAME_LEN) {
                // Removes the char just before the cursor and moves the cursor back one, repeating
                // until FormatUtil's count fits MAX_NICKNAME_LEN.
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            nameEditText.addTextChangedListener(nameWatcher);
        }
    };

    /**
     * The UserInfo is read back as a Parcelable in initData.
     */
    public static void launch(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    /**
     * Sends only the "nickName" field behind a loading dialog; both callbacks skip the UI when the
     * activity is finishing.
     */
    public void updateNickname(String name) {
        showDialogLoading(AppUtils.getString(R.string.uq));
        Map<String, String> data = new HashMap<>();
        data.put("nickName", name);
        userApi.updateUserInfo(data, new LifecycleCallback<String>(EditActivity.this) {
            @Override
            public void onFailed(int code, String msg) {
                String notify = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.mk) : msg;
                if (!isFinishing()) {
                    hideDialogLoading();
                    showTip("*" + notify);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    onNicknameUpdated();
                }
            }
        });
    }

    /**
     * Updates the local copy, then posts an UpdateUserInfo with type 1 and the nickname as the
     * only non-empty text, then closes.
     */
    public void onNicknameUpdated() {
        showToastMsgShort(getString(R.string.c2));
        oldNickname = newNickname;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setNickName(newNickname);
            LoginManager.saveUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(1,
                "", "", newNickname, "", ""));
        finish();
    }

    @Override
    protected void bindEvent() {
        saveButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        nameEditText.addTextChangedListener(nameWatcher);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.re0;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        UserInfo info = intent.getParcelableExtra("info");
        if (info != null) {
            try {
                oldNickname = info.getNickName();
                nicknameItem.setRightText(oldNickname);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // allowOP is false here, so this call only checks whether the input should be hidden.
        queryNicknameState(false);
    }

    @Override
    protected void initView() {
        saveButton = (Button) findViewById(R.id.ohx);
        nameEditText = (CommonEditText) findViewById(R.id.ohc);
        hintView = findViewById(R.id.ohm);

        tipView = (TextView) findViewById(R.id.oh2);
        nicknameItem = (SuperTextView) findViewById(R.id.ohr);
        // Long current names end in an ellipsis on one line.
        nicknameItem.getRightTextView().setSingleLine(true);
        nicknameItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        titleBar = (CommonTitleBar) findViewById(R.id.ns);
    }

    @Override
    protected void processClick(View v) {
        // Checks run in order: valid characters, then counted length, then difference from the old
        // name; the first failure shows its message and stops.
        int id = v.getId();
        if (id == R.id.ohx) {
            VibratorManager.INSTANCE.vibrate();
            newNickname = nameEditText.getText().toString();
            if (!FormatUtil.isValidName(newNickname)) {
                showTip(getString(R.string.cv));
                return;
            }

            int len = FormatUtil.getCharLength(newNickname);
            if (len > MAX_NICKNAME_LEN || len < 2) {// 长度须在 2 到 MAX_NICKNAME_LEN 之间
                showToastMsgShort(getString(R.string.cq));
                return;
            }
            if (oldNickname.equals(newNickname)) {
                String err = AppUtils.getString(R.string.ud);
                showTip(err);
                return;
            }
            // When blocked, submits without a new query; otherwise rechecks first so a server
            // block found now hides the input instead of sending the name.
            if (updateBlocked) {
                updateNickname(newNickname);
            } else {
                queryNicknameState(true);
            }
        }
    }
}
