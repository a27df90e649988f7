/*
 * Fetches two things for the next start: the permission switch, stored as a boolean, and the
 * launch image list. The list's image entries are downloaded into the cache dir, and the list is
 * saved with their local paths as JSON. Readers use these cached values, so a failed load leaves
 * the last start's values in place.
 */
package com.sollavex.jrkq1.app.httpapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq1.ui.home.bean.LaunchImg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttp;

/**
 * Requests of the splash screen. Their answers are cached for the next start: the permission
 * switch, and the launch images (SP_LAUNCH_IMG_LIST) with their image files downloaded.
 */
public class SplashHttpApi extends BaseHttpApi {
    public static final String PERMISSION_SWITCH_URL = "api/app/permission/switch";
    public static final String LAUNCH_IMG_URL = "api/app/launch/images";
    private static final String SP_PERMISSION_SWITCH = "SP_PERMISSION_SWITCH";

    public static boolean getPermissionSwitchCache() {
        // false until a load has succeeded once.
        return SpUtil.getBoolean(SP_PERMISSION_SWITCH, false);
    }

    public void loadPermissionSwitch() {
        get(PERMISSION_SWITCH_URL, null, Boolean.class, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean open) {
                SpUtil.putBoolean(SP_PERMISSION_SWITCH, open);
            }

            // A failure keeps the last stored value.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void loadLaunchImages(Context context) {
        // observeOn moves the map below, with its blocking downloads, onto an IO thread.
        this.<List<LaunchImg>>observe(RxHttp.get(getBaseUrl() + LAUNCH_IMG_URL), null,
                        new TypeToken<List<LaunchImg>>() {
                        }.getType())
                .observeOn(Schedulers.io())
                .map(list -> {
                    File dir = new File(context.getCacheDir(), "launch");
                    for (LaunchImg img : list) {
                        // Every image entry gets its path: the splash skips one whose file isn't there.
                        if (img.getFileType() == 1) {
                            // The file name is the URL's hash in hex, so the same URL maps to the
                            // same file and is downloaded only once across starts. A null URL
                            // still gets a file name but downloads nothing.
                            File file = new File(dir, Integer.toHexString(String.valueOf(img.getUrl()).hashCode()));
                            if (img.getUrl() != null && !file.exists()) {
                                download(img.getUrl(), file);
                            }
                            img.setLocalPath(file.getAbsolutePath());
                        }
                    }
                    // The whole list is saved, paths included, even when a download failed.
                    SpUtil.putString("SP_LAUNCH_IMG_LIST", new Gson().toJson(list));
                    // The list goes no further: the subscriber only prints errors, and an error
                    // leaves the saved list unchanged.
                    return list;
                })
                .subscribe(list -> {
                }, Throwable::printStackTrace);
    }

    private static boolean download(String url, File file) {
        // Creates the launch directory on first use.
        file.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status returns before the file is opened, so no empty file is left.
            if (!response.isSuccessful()) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the copy.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            // Deletes a partial file so exists() stays false and the next start tries again.
            file.delete();
            return false;
        }
    }
}
