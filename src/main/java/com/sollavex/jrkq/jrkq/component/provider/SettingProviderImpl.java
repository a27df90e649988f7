/*
 * Brings one sport's push settings into ScoreSettingHelper. applySetting picks a preference key
 * from the sport id (1, 2, 5 or 3) and reads it through SpUtil with a default of true. When the
 * flag is true, it fetches the setting list from the server and applySportSettings hands it to
 * that sport's updater on the main thread. Otherwise it rebuilds the list from the helper's own
 * map and feeds it back to the same updater. Request errors go through SettingErrorHandler to
 * handlePushError, which drops them.
 */
package com.sollavex.jrkq.jrkq.component.provider;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.api.MatchHttpApi;
import com.sollavex.jrkq.baselib.data.SettingData;
import com.sollavex.jrkq.baselib.provider.ISettingProvider;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.utils.ScoreSettingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

@Route(path = "/SCORE/SettingProviderImpl")
public class SettingProviderImpl implements ISettingProvider {

    MatchHttpApi httpApi = new MatchHttpApi();

    @Override
    public void init(Context context) {

    }

    @Override
    public void applySetting(int sportId) {
        // 推送开关开启时从服务端同步设置
        String key = "";
        if (sportId == 1){
            key = "f_attMatchPush";
        }else if (sportId == 2){
            key = "b_attMatchPush_basket";
        }else if (sportId == 5){
            key = "t_attMatchPush_tenis";
        }else if (sportId == 3){
            key = "base_t_attMatchPush_Base";
        }
        // An unset flag reads as true, so the server sync is the default path.
        if (SpUtil.getBoolean(key,true)) {
            httpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.USER_PUSH_SETTING_URL))
                    .add("sportId", sportId)
                    .add("userId", LoginManager.isLogin() ? LoginManager.getUserId() : AppUtils.getDeviceId())
                    .asParser(new ResponseListParser<SettingData>() {})
                    .subscribeOn(SchedulersUtils.background())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> applySportSettings(sportId, list), new SettingErrorHandler());
        }else {
            // 使用上次本地保留记录
            List<SettingData> settingData = new ArrayList<>();
            if (sportId == 1){
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getFootballSettingMap();
                int len = map.size();
                for (int i = 0; i < len; i++){
                    // map.get(map.keyAt(i)) returns the i-th value of the SimpleArrayMap.
                    settingData.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.updateFootballSettings(settingData);
            }else if (sportId == 2){
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getBasketballSettingMap();
                int len = map.size();
                for (int i = 0; i < len; i++){
                    settingData.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.updateBasketballSettings(settingData);
            }else if (sportId == 5){
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getTennisSettingMap();
                int len = map.size();
                for (int i = 0; i < len; i++){
                    settingData.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.updateTennisSettings(settingData);
            }else if (sportId == 3){
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getBaseballSettingMap();
                int len = map.size();
                for (int i = 0; i < len; i++){
                    settingData.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.updateBaseballSettings(settingData);
            }
        }


    }

    /**
     * Declared throws Exception so it can serve as the Rx success consumer; it uses the same id
     * mapping as applySetting, and other ids do nothing.
     */
    private static void applySportSettings(int sportId, List<SettingData> response) throws Exception{
        if (sportId == 1){
            ScoreSettingHelper.updateFootballSettings(response);
        }else if (sportId == 2){
            ScoreSettingHelper.updateBasketballSettings(response);
        } else if (sportId == 5){
            ScoreSettingHelper.updateTennisSettings(response);
        }else if (sportId == 3){
            ScoreSettingHelper.updateBaseballSettings(response);
        }
    }

    /**
     * Target of SettingErrorHandler; on a failed sync no updater is called, so the helper's
     * settings stay as they were.
     */
    public static void handlePushError(ErrorInfo errorInfo) {
        // 舍弃
    }

}
