/*
 * Runs the start-up steps in order. Base contexts come first, then the singletons and libraries
 * that read them, then the HTTP client and routes. After that come an observer that logs out on
 * the expiry event, the push SDK, and finally the cache service and a scheduled job.
 */
package com.sollavex.jrkq1.app;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.entity.LogoutEvent;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.service.BaseService;
import com.sollavex.jrkq.widget.pushView.NoticeManager;
import com.sollavex.jrkq1.app.imp.PushProxyManager;
import com.sollavex.jrkq1.app.service.CacheService;
import com.sollavex.jrkq1.app.service.ScheduleService;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.interceptor.ParamsSignature;

/**
 * The app's Application: sets up what the screens expect before the first one starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        // Both must come before NoticeManager, whose constructor reads AppContext's context.
        AppContext.init(this);
        AppContext.setLoaderClassFactory(new LoaderClassFactoryImpl());
        // Created now so its lifecycle callbacks see the first activity resume.
        NoticeManager.getInstance();
        ToastUtils.init(this);
        SkinCompatResources.init(this);
        TYDomainProviderConfig.init(this);
        // Every RxHttp request goes through ParamsSignature and then DomainProviderInterceptor, in
        // the order they are added.
        RxHttpPlugins.init(new OkHttpClient.Builder()
                .addInterceptor(new ParamsSignature())
                .addInterceptor(new DomainProviderInterceptor())
                .build());
        ARouter.init(this);
        ARouter.register(RouteIndex.ROUTES);
        // A 9527 answer (see DomainProviderInterceptor) means the login has expired.
        LiveEventBus.get("KEY_LOGOUT_CODE_9527__", Boolean.class).observeForever(expired -> {
            // Only a logged-in user is logged out, so repeated expiry events post one LogoutEvent
            // per login.
            if (LoginManager.isLogin()) {
                LoginManager.logout();
                LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
            }
        });
        PushProxyManager.getInstance().init(this);
        // CacheService starts as a service. ScheduleService runs as a job with the fixed id 1 and
        // deadline 0, so it runs as soon as possible, and a later schedule with id 1 replaces it
        // if it is still pending.
        BaseService.startService(this, CacheService.class);
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(
                new JobInfo.Builder(1, new ComponentName(this, ScheduleService.class)).setOverrideDeadline(0).build());
    }
}
