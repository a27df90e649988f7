package com.sollavex.jrkq.common.update;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.ApiCallbackFailureHandler;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/** Asks the server for the app's latest version; a page that is gone hears nothing of it. */
public class UpdateManager extends BaseHttpApi {
    public static final String VERSION_URL = "api/app/version";
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** The callback gets whether the server's version is newer than the running one. */
    public void checkUpdate(int type, ApiCallback<Boolean> callback) {
        this.<VersionInfo>observe(RxHttp.get(getBaseUrl() + VERSION_URL), Collections.singletonMap("type", type), VersionInfo.class)
                .map(info -> compare(info.versionName, AppUtils.getVersionName()) > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newer -> success(callback, newer), new ApiCallbackFailureHandler(callback));
    }

    /** Compares dotted versions part by part ("1.10" is newer than "1.9"). */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static class VersionInfo {
        String versionName;
    }
}
