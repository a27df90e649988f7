package com.sollavex.jrkq.http;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.ui.home.bean.FileDataBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.lifecycle.LifecycleErrorNotifier;
import app.lifecycle.LifecycleErrorReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/** Uploads of the information module: images and the home page background. */
public class InforMationHttpApi extends BaseHttpApi {
    public static final String UPLOAD_IMAGE_URL = "api/info/file/upload";
    public static final String UPDATE_BACKGROUND_URL = "api/info/personal/background";

    public void uploadImage(File file, LifecycleCallback<FileDataBean> callback) {
        this.<FileDataBean>observe(RxHttp.postForm(getBaseUrl() + UPLOAD_IMAGE_URL).addFile("file", file), null, FileDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), new LifecycleErrorReporter(callback));
    }

    /** Sets the image at {@code imgUrl} as the user's home page background; the answer is the new background URL. */
    public void updateBackground(String imgUrl, LifecycleCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("background", imgUrl);
        this.<String>observe(RxHttp.postForm(getBaseUrl() + UPDATE_BACKGROUND_URL), params, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), new LifecycleErrorNotifier(callback));
    }
}
