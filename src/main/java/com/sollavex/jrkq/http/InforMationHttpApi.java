package com.sollavex.jrkq.http;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.ui.home.bean.FileDataBean;
import com.sollavex.jrkq.jrkq1.ui.home.bean.IndexLableLetterBean;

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
 * The information (news) module: a news item, a user's published and collected news and videos, the
 * hot news and their tags, praising and collecting news, image uploads and the home page background.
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
    public static final String NEWS_TAGS_URL = "api/info/news/tags";
    public static final String USER_VIDEOS_URL = "api/info/video/user";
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
        return userPage(USER_NEWS_URL, userId, page, callback);
    }

    /** A page of the news a user collected, newest first (each with its showDate). */
    public Disposable userCollections(String userId, int page, ApiCallback<List<InfoNews>> callback) {
        return userPage(USER_COLLECTIONS_URL, userId, page, callback);
    }

    /** A page of the short videos a user published. */
    public Disposable userVideos(String userId, int page, ApiCallback<List<InfoNews>> callback) {
        return userPage(USER_VIDEOS_URL, userId, page, callback);
    }

    private Disposable userPage(String path, String userId, int page, ApiCallback<List<InfoNews>> callback) {
        Map<String, Object> params = params("userId", userId);
        params.put("page", page);
        return get(path, params, NEWS, callback);
    }

    /** The hot news of a hot spot list {@code type}, of the tag {@code label} when it isn't null. */
    public Disposable hotSpots(int type, String label, ApiCallback<List<InfoNews>> callback) {
        Map<String, Object> params = params("type", type);
        if (label != null) {
            params.put("label", label);
        }
        return get(HOT_SPOT_URL, params, NEWS, callback);
    }

    /** The tags the news lists offer. */
    public Disposable newsTags(ApiCallback<List<IndexLableLetterBean>> callback) {
        return get(NEWS_TAGS_URL, null, new TypeToken<List<IndexLableLetterBean>>() {
        }.getType(), callback);
    }

    /**
     * Praises the item, or takes the praise back when it has it, while {@code owner} lives: on the
     * answer the item holds its new state and {@code praised} runs; a failure shows its message.
     */
    public Disposable praise(LifecycleOwner owner, InfoNews item, Runnable praised) {
        boolean like = !item.isLike();
        return praise(item.getId(), like, new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String data) {
                item.setLike(like);
                item.setLikeCount(Math.max(0, item.getLikeCount() + (like ? 1 : -1)));
                praised.run();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showText(msg);
            }
        });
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
