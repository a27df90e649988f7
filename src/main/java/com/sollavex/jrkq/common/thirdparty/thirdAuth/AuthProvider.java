package com.sollavex.jrkq.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Third-party sign-in (7 WeChat, 8 QQ, 9 Huawei, 10 Weibo). Plain stand-in for the platforms'
 * sign-in SDKs: it asks the platform's app to authorize ({@link #ACTION_AUTHORIZE}, request code
 * 10087); the answer comes back as an intent (the activity result, or for WeChat the forwarded
 * intent) carrying openId, accessToken, nickName and headImg, and goes to {@link #handleResult}.
 */
public class AuthProvider {
    public static final String ACTION_AUTHORIZE = "com.sollavex.jrkq.thirdauth.AUTHORIZE";
    public static final int REQUEST_CODE = 10087;
    private final Activity activity;
    private final int platform;
    private final AuthListener listener;

    public AuthProvider(Activity activity, int platform, AuthListener listener) {
        this.activity = activity;
        this.platform = platform;
        this.listener = listener;
    }

    public int getPlatform() {
        return platform;
    }

    public void authorize() {
        try {
            activity.startActivityForResult(new Intent(ACTION_AUTHORIZE).putExtra("platform", platform), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, -1, "未安装客户端");
        }
    }

    public void handleResult(Intent data) {
        String openId = data == null ? null : data.getStringExtra("openId");
        if (TextUtils.isEmpty(openId)) {
            listener.onCancel(platform);
            return;
        }
        listener.onComplete(platform, new AuthInfo(openId, data.getStringExtra("accessToken"),
                data.getStringExtra("nickName"), data.getStringExtra("headImg")));
    }
}
