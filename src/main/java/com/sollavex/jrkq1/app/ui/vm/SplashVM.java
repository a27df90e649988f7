/*
 * Supplies the splash screen's state. It publishes a countdown through timerData and a launch
 * image, picked from a cached JSON list, through imageData. It also answers yes/no checks for the
 * guide, channel config, stored image config, emulator and system proxy. startTimer starts a
 * once-a-second runnable that counts time down from 4; at 0 it sets isTimerFinish and stops
 * rescheduling, and stopTimer removes any pending run. The channel read in the constructor makes
 * the guide and channel-config checks return true for the F0 channel.
 */
package com.sollavex.jrkq1.app.ui.vm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DebugUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.utils.DisplayUtil;
import com.sollavex.jrkq.common.utils.ImageUtils;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.utils.device.EmulatorCheckUtil;
import com.sollavex.jrkq.config.api.MenuConfigHelper;
import com.sollavex.jrkq.config.welcome.WelcomeConfig;
import com.sollavex.jrkq.jrkq1.ui.home.bean.LaunchImg;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;
import com.sollavex.jrkq1.app.httpapi.SplashHttpApi;
import com.sollavex.jrkq7.loglib.Logan;

import java.io.File;
import java.util.List;

public class SplashVM extends BaseViewModel {
    /**
     * For this channel value, enableShowGuide and hasChannelConfig return true without consulting
     * any configuration.
     */
    private static final String VIP_CHANNEL = "F0";
    public LiveDataWrap<Long> timerData = new LiveDataWrap<>();//倒计时数据观察者
    public LiveDataWrap<LaunchImg> imageData = new LiveDataWrap<>();//启动页图片数据观察者

    private boolean isTimerFinish;
    /**
     * Countdown in seconds. The first run happens immediately, so 3, 2, 1 and 0 are posted one
     * second apart.
     */
    private long time = 4;

    /**
     * Set by startTimer and never cleared, even after stopTimer or when the countdown ends.
     */
    private boolean isTimerStart = false;

    public SplashVM(@NonNull Application application) {
        super(application);
        // The channel is read once here, and the field declared below has no initializer, so it
        // keeps this value.
        channel = AppUtils.getChannel();
        Logan.writeTagged("0xSplash/channel", "channel=" + DefaultV.nonNull(channel));
    }

    private String channel;


    private final Handler handler = new Handler();

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once the countdown has finished, any run that still arrives does nothing.
            if (!isTimerFinish) {
                time--;
                // The <= check clamps time to 0 and marks completion, so the last posted value is
                // 0 and no further run is scheduled.
                if (time <= 0) {
                    time = 0;
                    isTimerFinish = true;
                }
                timerData.postData(time);
                if (!isTimerFinish) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    //加载图片
    public void loadImage() {
        // Parsing and bitmap decoding run on a worker thread through RxAsyncTask, and the result
        // returns through doInUIThread.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<String, LaunchImg>("") {
            @Override
            public LaunchImg doInThread(String s) {
                try {
                    String strLaunchImgList = SpUtil.getString("SP_LAUNCH_IMG_LIST");
                    // When the key holds no stored list, Gson returns null and the loop throws.
                    // The catch then falls through to an empty LaunchImg.
                    List<LaunchImg> listLaunchImg = new Gson().fromJson(strLaunchImgList, new TypeToken<List<LaunchImg>>() {
                    }.getType());
                    long currentTime = System.currentTimeMillis();
                    //根据配置解析
                    for (LaunchImg bean : listLaunchImg) {
                        // Both bounds are parsed with the same BaseCommonConstant.k pattern, and
                        // the active window includes its start and end.
                        long beginTime = TimeUtil.parseToMillis(BaseCommonConstant.k, bean.getStartDate());
                        long endTime = TimeUtil.parseToMillis(BaseCommonConstant.k, bean.getEndDate());
                        //需要是启用的并且目前正处于活动时间内
                        if (bean.getStatus() == 1 && currentTime >= beginTime && currentTime <= endTime) {
                            // Type 1 is used only if its local file exists, and it is decoded
                            // scaled to the screen size. Type 2 is returned without a bitmap. Any
                            // other active entry is skipped and the search continues.
                            if (bean.getFileType() == 1 && new File(bean.getLocalPath()).exists()) {
                                //设置图片Bitmap
                                bean.setBitmap(ImageUtils.decodeSampledBitmap(bean.getLocalPath(),
                                        DisplayUtil.getScreenWidth(AppUtils.getAppContext()),
                                        DisplayUtil.getScreenHeight(AppUtils.getAppContext())));
                                return bean;
                            } else if (bean.getFileType() == 2) {
                                return bean;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is the fallback when nothing matches or an exception occurs, so imageData
                // always receives a non-null object.
                return new LaunchImg();
            }

            @Override
            public void doInUIThread(LaunchImg launchImg) {
                if (imageData != null && launchImg != null) {
                    imageData.postData(launchImg);
                }
            }
        });
    }

    public boolean getPermissionSwitch() {
        // The result comes from the cached permission switch held by SplashHttpApi.
        return SplashHttpApi.getPermissionSwitchCache();
    }

    //检测是否显示新手引导
    public boolean enableShowGuide() {
        boolean b;
        if (VIP_CHANNEL.equals(channel)) {
            b = true;
        } else {
            b = WelcomeConfig.isGuideEnabled();
        }
        Logan.writeTagged("0xSplash/channel", "menuConfig enableShowGuide=" + b);

        return b;
    }

    //是否有频道配置
    public boolean hasChannelConfig() {
        boolean x;
        if (VIP_CHANNEL.equals(channel)) {
            x = true;
        } else {
            x = MenuConfigHelper.getInstance().hasConfig();
        }
        Logan.writeTagged("0xSplash/channel", "MenuConfigHelper hasChannelConfig=" + x);

        return x;

    }

    //判断本地是否有配置
    public boolean hasImageConfig() {
        // This only checks that the key exists, not that it parses, so loadImage may still fall
        // back to an empty image.
        return SpUtil.contains("SP_LAUNCH_IMG_LIST");
    }

    //倒计时是否结束
    public boolean isFinishTimer() {
        return isTimerFinish;
    }

    //判断是否可疑设备
    public boolean isSuspectDevice(Context context) {
        // The check runs only when DebugUtils.isDebug() is true; otherwise the method returns
        // false.
        boolean debug = DebugUtils.isDebug();
        if (debug) {
            // A value of -1 means not yet checked. The result is stored as 1 or 0, so on an
            // emulator the first call stores 1 and returns true, and later calls read 1 without
            // rechecking.
            int isSuspectDevice = SpUtil.getInt("is_suspect_device", -1);
            if (isSuspectDevice == -1) {
                final boolean isEmulatorTemp = EmulatorCheckUtil.isEmulator(context,
                        info -> {
                            System.out.println("emulatorInfo:" + info);
                        });

                isSuspectDevice = isEmulatorTemp ? 1 : 0;
                SpUtil.putInt("is_suspect_device", isSuspectDevice);
                if (isSuspectDevice == 1) {
                    return true;
                }
            } else if (isSuspectDevice == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isTimerStart() {
        return isTimerStart;
    }

    public boolean isWifiProxy(Context context) {
        boolean debug = DebugUtils.isDebug();
        if (debug) {//判断整个系统是否设置了代理
            // Host and port come from system properties named by BaseCommonConstant.z and
            // BaseCommonConstant.A. When no port is set, BaseCommonConstant.m2 is used as the port
            // text.
            final String proxyAddress = System.getProperty(BaseCommonConstant.z);
            final String portStr = System.getProperty(BaseCommonConstant.A);
            // A non-numeric port string makes parseInt throw NumberFormatException.
            final int proxyPort = Integer.parseInt(portStr != null ? portStr : BaseCommonConstant.m2);
            // A proxy counts as set when the host is non-empty and the port is not -1.
            return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
        }
        return false;
    }

    public void startTimer() {
        isTimerStart = true;
        // post runs the first tick right away rather than after a second. Each call starts another
        // chain of runs on the same runnable.
        handler.post(runnable);
    }

    public void stopTimer() {
        try {
            // Pending runs are removed, but time and isTimerFinish keep their values, so a later
            // startTimer continues from the current count.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
