package com.sollavex.jrkq.http;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.ui.home.bean.FileDataBean;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle.LifecycleErrorNotifier;
import app.lifecycle.LifecycleErrorReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The information (news) module: a news item, a user's published and collected news, praising and
 * collecting news, image uploads and the home page background.
 */
public class InforMationHttpApi extends BaseHttpApi {
    public static final String UPLOAD_IMAGE_URL = "api/info/file/upload";
    public static final String UPDATE_BACKGROUND_URL = "api/info/personal/background";
    public static final String NEWS_DETAIL_URL = "api/info/news/detail";
    public static final String USER_NEWS_URL = "api/info/news/user";
    public static final String USER_COLLECTIONS_URL = "api/info/news/collections";
    public static final String PRAISE_URL = "api/info/news/praise";
    public static final String COLLECT_URL = "api/info/news/collect";
    public static final String HOT_SPOT_URL = "api/info/news/hotspot";
    private static final Type NEWS = new TypeToken<List<InfoNews>>() {
    }.getType();

    public void uploadImage(File file, LifecycleCallback<FileDataBean> callback) {
        this.<FileDataBean>observe(RxHttp.postForm(getBaseUrl() + UPLOAD_IMAGE_URL).addFile("file", file), null, FileDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), new LifecycleErrorReporter(callback));
    }

    /** Sets the image at {@code imgUrl} as the user's home page background; the answer is the new background URL. */
    public void updateBackground(String imgUrl, LifecycleCallback<String> callback) {
        Map<String, Object> params = params("background", imgUrl);
        this.<String>observe(RxHttp.postForm(getBaseUrl() + UPDATE_BACKGROUND_URL), params, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> success(callback, data), new LifecycleErrorNotifier(callback));
    }

    public Disposable newsDetail(String newsId, ApiCallback<InfoNews> callback) {
        return get(NEWS_DETAIL_URL, params("id", newsId), InfoNews.class, callback);
    }

    /** A page of the news a user published. */
    public Disposable userNews(String userId, int page, ApiCallback<List<InfoNews>> callback) {
        Map<String, Object> params = params("userId", userId);
        params.put("page", page);
        return get(USER_NEWS_URL, params, NEWS, callback);
    }

    /** A page of the news a user collected, newest first (each with its showDate). */
    public Disposable userCollections(String userId, int page, ApiCallback<List<InfoNews>> callback) {
        Map<String, Object> params = params("userId", userId);
        params.put("page", page);
        return get(USER_COLLECTIONS_URL, params, NEWS, callback);
    }

    /** The hot news of a hot spot list {@code type}. */
    public Disposable hotSpots(int type, ApiCallback<List<InfoNews>> callback) {
        return get(HOT_SPOT_URL, params("type", type), NEWS, callback);
    }

    public Disposable praise(String newsId, boolean like, ApiCallback<String> callback) {
        Map<String, Object> params = params("id", newsId);
        params.put("like", like ? 1 : 0);
        return post(PRAISE_URL, params, String.class, callback);
    }

    public Disposable collect(String newsId, boolean collect, ApiCallback<String> callback) {
        Map<String, Object> params = params("id", newsId);
        params.put("collect", collect ? 1 : 0);
        return post(COLLECT_URL, params, String.class, callback);
    }

    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
