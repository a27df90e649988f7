package com.sollavex.jrkq.common.update;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;

import java.util.Collections;

/** Asks the server for the app's latest version. */
public class UpdateManager extends BaseHttpApi {
    public static final String VERSION_URL = "api/app/version";
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** The callback gets whether the server's version is newer than the running one. */
    public void checkUpdate(int type, ApiCallback<Boolean> callback) {
        get(VERSION_URL, Collections.singletonMap("type", type), VersionInfo.class, new ApiCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo info) {
                callback.onSuccess(info != null && compare(info.versionName, AppUtils.getVersionName()) > 0);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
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
