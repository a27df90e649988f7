/*
 * Shows a live-streaming prompt page whose content area appears once the server confirms the
 * logged-in user's status. A placeholder covers the page with loading, error and retry states
 * while that request runs. bindEvent puts the current uid into uidList and calls loadData, which
 * fires two independent requests: queryUserStatus drives the placeholder and content views, and
 * getConfigList refreshes a cached contact value shown in a TextView. initView also builds a
 * two-link agreement line whose spans open web pages. initView must run before initData and
 * bindEvent, because both use the views it looks up.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.ConfigData;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.H5UrlConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DWPromptActivity extends SystemBarActivity {

    private UserHttpApi userApi = new UserHttpApi();
    PlaceholderView placeholderView;
    private TextView contactQqView;
    /**
     * Filled once in bindEvent and resent unchanged by retryLoad, so a retry does not add the uid
     * a second time.
     */
    List<String> uidList = new ArrayList<>();

    /**
     * Registered as the placeholder's retry listener in initData; it reruns both requests in
     * loadData.
     */
    private void retryLoad(View v) {
        loadData(uidList);
    }

    private TextView agreementView;

    /**
     * Joins two ClickableSpans with "  |  ": the first opens the live agreement URL and the second
     * the general agreement URL, each with a title from a string resource.
     */
    private SpannableStringBuilder buildAgreementText(String str, String ident) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString span1 = new SpannableString("直播协议");
        span1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(DWPromptActivity.this, H5UrlConstant.getLiveAgreementUrl(),
                        AppUtils.getString(R.string.s6), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the base link styling and then replaces only the text color, so both links
                // share one color.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString span2 = new SpannableString(AppUtils.getString(R.string.s8));
        span2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(DWPromptActivity.this, H5UrlConstant.getAgreementUrl(),
                        AppUtils.getString(R.string.se), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        }, 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span1).append("  |  ").append(span2);
        return builder;
    }

    /**
     * Only the status request changes the placeholder; a failed config request is ignored and
     * leaves the cached contact on screen.
     */
    public void loadData(List<String> uidList) {
        placeholderView.showLoading();
        userApi.queryUserStatus(uidList, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Falls back to a generic resource message when the server gives no text.
                String des = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.u5) : msg;
                placeholderView.showError(des);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // An empty body, a code other than 200 or a JSON error each end in showError,
                    // so the loading state never stays up.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject dataObj = new JSONObject(data);
                        // On code 200 the oz2 view is shown and ozc hidden in either branch below;
                        // any other code shows the server's "msg" as the error.
                        if (200 == (dataObj.optInt("code"))) {
                            String data1 = dataObj.optString("data");
                            if (!TextUtils.isEmpty(data1) && data1.length() > 2) {
                                DWPromptActivity.this.findViewById(R.id.oz2).setVisibility(View.VISIBLE);
                                DWPromptActivity.this.findViewById(R.id.ozc).setVisibility(View.GONE);
                            } else {
                                DWPromptActivity.this.findViewById(R.id.oz2).setVisibility(View.VISIBLE);
                                DWPromptActivity.this.findViewById(R.id.ozc).setVisibility(View.GONE);
                            }
                            // Hiding the placeholder is what reveals the content views underneath.
                            placeholderView.setVisibility(View.GONE);
                        } else {
                            String msg = dataObj.optString("msg");
                            placeholderView.showError(msg);
                        }
                    } else {
                        String des = AppUtils.getString(R.string.u5);
                        placeholderView.showError(des);
                    }
                } catch (Exception e) {
                    String msg = AppUtils.getString(R.string.u5);
                    placeholderView.showError(msg);
                }
            }
        });
        userApi.getConfigList(1, new LifecycleCallback<List<ConfigData>>(DWPromptActivity.this) {
            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onSuccess(List<ConfigData> data) {
                List<ConfigData> configDataList = data;
                if (configDataList != null && configDataList.size() != 0) {
                    // Only the first config entry is read; an empty value skips the write, so the
                    // text set below repeats the value cached earlier.
                    if (configDataList.get(0) != null && !TextUtils.isEmpty(configDataList.get(0).value)) {
                        SpUtil.putString("LIVE_CONTRACT_QQ", configDataList.get(0).value);
                    }
                    // The cache is written before this check, so a reply that arrives while the
                    // activity is closing still updates it.
                    if (isFinishing()) {
                        return;
                    }
                    contactQqView.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Assumes a logged-in user; the uid is sent as a string.
        uidList.add(String.valueOf(userInfo.getUid()));
        loadData(uidList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reg;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        placeholderView.setPageErrorRetryListener(v -> DWPromptActivity.this.retryLoad(v));
        // Shows the cached contact straight away, before the config reply can refresh it.
        contactQqView.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.ns);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 2 closes the page.
                if (action == 2) {
                    DWPromptActivity.this.finish();
                }
            }
        });
        contactQqView = (TextView) findView(R.id.ozr);
        placeholderView = (PlaceholderView) findViewById(R.id.nk);
        agreementView = (TextView) findViewById(R.id.ozm);
        // Without LinkMovementMethod the ClickableSpans never receive taps; the transparent
        // highlight removes the pressed-link background.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        agreementView.setText(buildAgreementText("", ""));
    }

    @Override
    protected void processClick(View v) {
    }
}
