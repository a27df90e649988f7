package com.sollavex.jrkq.manager;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.utils.GsonUtil;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * What the server allows for the app's channel: the channel entry, recharging and the second
 * wallet tab. The last answer is kept across starts; until one arrives everything is closed.
 */
public class ChannelInfoManager {
    public static final ChannelInfoManager INSTANCE = new ChannelInfoManager();
    public static final String CHANNEL_INFO_URL = "api/app/channel/info";
    private static final String KEY_CHANNEL_INFO = "KEY_CHANNEL_INFO";

    /** Asks the server again; the callback (may be null) gets the answer's status and text. */
    public void fetchChannelInfo(CallbackWithStatus callback) {
        BaseHttpApi api = new BaseHttpApi();
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + CHANNEL_INFO_URL))
                .add("channel", AppUtils.getChannel())
                .asParser(new ResponseParser<ChannelInfo>(ChannelInfo.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    SpUtil.putString(KEY_CHANNEL_INFO, GsonUtil.toJson(result));
                    if (callback != null) {
                        callback.onSuccess(result.statusText, result.status);
                    }
                }, error -> {
                    if (callback != null) {
                        ErrorInfo errorInfo = new ErrorInfo(error);
                        callback.onError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public boolean isChannelOpen() {
        return info().channelOpen;
    }

    public boolean isRechargeEnabled() {
        return info().rechargeEnabled;
    }

    public boolean isSecondTabEnabled() {
        return info().secondTabEnabled;
    }

    private ChannelInfo info() {
        ChannelInfo saved = GsonUtil.fromJson(SpUtil.getString(KEY_CHANNEL_INFO, "{}"), ChannelInfo.class);
        return saved == null ? new ChannelInfo() : saved;
    }

    /** The server's answer; {@code statusText} is a page to open when {@code status} is 1. */
    static class ChannelInfo {
        int status;
        String statusText;
        boolean channelOpen;
        boolean rechargeEnabled;
        boolean secondTabEnabled;
    }
}
