/*
 * Long-running service that keeps the app logged in to the active third-party IM client and relays
 * its events over LiveEventBus. initService subscribes to logout, login, relogin and gray-switch
 * events, picks the client, and starts loginIM. loginIM registers a status listener, fetches a
 * RongYun or Juggle token for the user's uid (or the device id as a guest) and logs in. Failures
 * come back as Handler messages that schedule a retry 30000 ms later, while a user change logs out
 * and posts a relogin runnable 3000 ms later. Incoming chat messages are signature-checked by
 * ChatMsgVerifyTask before being reposted.
 */
package com.sollavex.jrkq1.app.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.data.live.ChatMsgBody;
import com.sollavex.jrkq.baselib.entity.LogoutEvent;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.api.ResourceConfigApi;
import com.sollavex.jrkq.common.api.SignKeyData;
import com.sollavex.jrkq.common.api.SignKeyHelper;
import com.sollavex.jrkq.common.callback.OnUICallback;
import com.sollavex.jrkq.common.im.GrayImHelper;
import com.sollavex.jrkq.common.im.ImHttpApi;
import com.sollavex.jrkq.common.im.RSAUtils;
import com.sollavex.jrkq.common.im.ThirdImClient;
import com.sollavex.jrkq.common.im.iminterface.ILoginCallback;
import com.sollavex.jrkq.common.im.iminterface.IMMessageReceive;
import com.sollavex.jrkq.common.im.iminterface.IMUtils;
import com.sollavex.jrkq.common.im.iminterface.IReceiveChatMessageCallBack;
import com.sollavex.jrkq.common.im.ry.RyImClient;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.service.BaseService;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq1.app.imp.IIMUserOnlineStatusRyStatus;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

public class CacheService extends BaseService {

    public static final String SERVERNAME = "CacheService";
    public static final String CHANNEL_ID = "com.sollavex.jrkq.CacheService";
    public static final String TAG = "CacheService";
    protected ImHttpApi imHttpApi = new ImHttpApi();

    /**
     * Taken from IMUtils' active client in initService; most of the login, logout and status paths
     * below check it for null before using it.
     */
    private ThirdImClient mThirdImClient;

    /**
     * Message codes for mHandler's callback; for the LOGIN_FAIL codes, arg1 carries the failure
     * code reported by the client.
     */
    private static final int LOGIN_SUCEESS = 0x01;
    private static final int JOIN_ROOM_FAIL = 0x03;   //加入聊天室失败
    private static final int LOGIN_FAIL_RY = 0x15;   //融云登录失败
    private static final int LOGIN_FAIL_MQTT = 0x16;//mqtt登录失败
    private static final int RELOGIN_IM_RY = 0x29;
    private static final int RELOGIN_IM_MQTT = 0x2a;


    private Handler mHandler;
    private Runnable runnable;

    public CacheService() {
        // The callback runs on the looper of the thread that constructs the service, so failure
        // handling and timed retries are all processed on that one thread. Returning false lets
        // Handler.handleMessage run afterwards as well.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case RELOGIN_IM_RY:
                    reLolinRyIM();
                    break;
                case LOGIN_FAIL_RY:
                    handleRyLoginFail(msg.arg1);
                    break;
                case LOGIN_FAIL_MQTT:
                    handleMqttLoginFail(msg.arg1);
                    break;
                case LOGIN_SUCEESS:
                    LiveEventBus.get("KEY_IMLoginCompleteObserver").post(ThirdImClient.LOGIN_SUCCESS);
                    break;
            }
            return false;
        });
        // Relogin task posted 3000 ms after a logout or user change. It first drops any queued
        // RELOGIN_IM_RY, so a pending 30 s retry does not start a second login right after this
        // one.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mHandler.removeMessages(RELOGIN_IM_RY);
                    reLolinRyIM();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 处理mqtt登录失败状态
     *
     * @param code
     */
    private void handleMqttLoginFail(int code) {
        Logan.log(TAG, "handleMqttLoginFail code:" + code);
        // Codes 2 and 4, which the log reports as a server token error, are not retried; any other
        // code schedules RELOGIN_IM_MQTT after 30000 ms.
        if (2 == code
                | 4 == code) {
            Logan.log(TAG, "handleMqttLoginFail " + "服务端返回的token错误, code" + code);
        } else {
            sendMessageDelayed(RELOGIN_IM_MQTT, 0, 30000L);
        }
    }

    /**
     * 处理融云登录失败状态
     *
     * @param code
     */
    private void handleRyLoginFail(int code) {
        Logan.log(TAG, "handleRyLoginFail code:" + code);
        // Codes 2 and 4, logged as a token error, relogin at once, because reLolinRyIM fetches a
        // new token. Other codes retry after 30000 ms, and only if RyImClient is not already
        // connected.
        if (2 == code
                | 4 == code) {
            Logan.log(TAG, "handleRyLoginFail " + "服务端返回的token错误, code" + code);
            reLolinRyIM();
        } else {
            if (!RyImClient.getInstance().isConnected())
                sendMessageDelayed(RELOGIN_IM_RY, 0, 30000L);
        }
    }

    /**
     * Both send helpers do nothing while mHandler is null; arg1 passes the login failure code
     * through to the handler callback.
     */
    private void sendHnadlerMessage(int what, int arg) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = arg;
            mHandler.sendMessage(msg);
        }
    }

    private void sendMessageDelayed(int what, int arg, long delayMillis) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = arg;
            mHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    private Observer<LogoutEvent> userExitBeanBusObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(@Nullable LogoutEvent logoutEvent) {
            Logan.log(TAG, "LogoutEvent 退出");
            // The cached user is cleared before logging out. The relogin 3000 ms later rereads the
            // user from LoginManager, so whatever it holds then decides between a uid login and a
            // device-id guest login.
            mUserInfo = null;
            if (mThirdImClient != null) {
                mThirdImClient.logout();
            }
            // Detaching the chat callback stops messages of the ended session from being verified
            // and reposted; onSuccess installs it again.
            IMMessageReceive.getInstance().removeCallBack();
            if (mHandler != null && runnable != null) {
                mHandler.postDelayed(runnable, 3000);
            }
        }
    };

    private Observer<UserInfo> userLoginSuccessBusObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(@Nullable UserInfo userBean) {
            Logan.log(TAG, "userLoginSuccessBusObserver 登陆");
            // A uid equal to the cached one means this login was already handled, so no logout or
            // relogin is done. A null userBean still replaces the cached user.
            if (mUserInfo != null && userBean != null && mUserInfo.getUid().equals(userBean.getUid())) {
                Logan.log(TAG, "userLoginSuccessBusObserver 重复用户信息");
                return;
            }
            mUserInfo = userBean;
            if (mThirdImClient != null) {
                mThirdImClient.logout();
            }
            if (mHandler != null && runnable != null) {
                mHandler.postDelayed(runnable, 3000);
            }
        }
    };

    private Observer<UserInfo> reloginBusObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(@Nullable UserInfo userBean) {
            // Forced relogin applies only to RongYun or Juggle clients: logout, then loginIM right
            // away with no 3000 ms delay. Other client types ignore the event.
            if (mThirdImClient != null && (ThirdImClient.RongYunIM == (mThirdImClient.getType()) || ThirdImClient.JUGGLEIM == (mThirdImClient.getType()))) {
                try {
                    mThirdImClient.logout();
                    reLolinRyIM();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Observer<Boolean> iMReceiveGrayMessageObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean needJoinRoom) {
            // With "1" as the active IM and RyImClient connected, the rejoin is scheduled and the
            // changed flag is cleared. If it is not connected, a fresh login runs instead and the
            // flag stays set, so onSuccess can do the rejoin. For any other active IM the flag is
            // cleared at once, and the scheduled runnable posts only if the active IM has become
            // "1".
            if ("1".equals(GrayImHelper.getInstance().getActiveIm())) {
                if (RyImClient.getInstance().isConnected()) {
                    rejoinChatRoom(needJoinRoom);
                    GrayImHelper.getInstance().setImChanged(false);
                } else {
                    reLolinRyIM();
                }
            } else {
                rejoinChatRoom(needJoinRoom);
                GrayImHelper.getInstance().setImChanged(false);
            }
        }
    };

    /**
     * Posts KEY_IMRejoinChatRoomObserver after 1000 ms, and only if "1" is still the active IM
     * when the delay ends; false does nothing.
     */
    private void rejoinChatRoom(boolean needJoinRoom) {
        if (needJoinRoom) {
            //延迟1秒通知重新加入聊天室
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(GrayImHelper.getInstance().getActiveIm())) {
                        LiveEventBus.get("KEY_IMRejoinChatRoomObserver").post(Boolean.TRUE);
                    }
                }
            }, 1000);
        }
    }

    private UserInfo mUserInfo;

    /**
     * live事件总线订阅
     */
    private void addLiveEventBusObserve() {
        //监听用户是否已退出
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(userExitBeanBusObserver);
        //监听用户是否已登陆
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(userLoginSuccessBusObserver);
        //监听融云重新登录
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).observeForever(reloginBusObserver);
        // observeForever subscriptions are not tied to a lifecycle, so deleteLiveEventBusObserve
        // must remove each one again using these same observer objects.
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).observeForever(iMReceiveGrayMessageObserver);
    }

    /**
     * live事件总线删除订阅
     */
    private void deleteLiveEventBusObserve() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(userExitBeanBusObserver);
        //监听登陆用户是否已登陆
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(userLoginSuccessBusObserver);
        //监听融云重新登录
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).removeObserver(reloginBusObserver);

        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).removeObserver(iMReceiveGrayMessageObserver);

        // The chat callback is detached too, so messages no longer reach a destroyed service.
        IMMessageReceive.getInstance().removeCallBack();
    }

    /**
     * Static so that isRunning can be asked without an instance; it is true from initService until
     * onDestroy.
     */
    private static boolean running = false;

    @Override
    public void initService() {
        running = true;
        addLiveEventBusObserve();
        // The client must be set before loginIM, which reads mThirdImClient to register the status
        // listener and to choose the token API.
        mThirdImClient = IMUtils.getInstance().getActiveClient();
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    /**
     * Login results from the IM client. Every failure is posted to the handler as LOGIN_FAIL_RY,
     * whatever the client type.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onFail(int code) {
            Logan.log(TAG, "IM login fail code:" + code);
            sendHnadlerMessage(LOGIN_FAIL_RY, code);
        }

        @Override
        public void onSuccess(String userId, String userToken) {
            Logan.log(TAG, "IM login success");
            // The chat callback is installed only after a successful login, and saveIMLoginInfo
            // stores the id and token that the client reports.
            IMMessageReceive.getInstance().setCallBack(mIReceiveChatMessageCallBack);
            mThirdImClient.saveIMLoginInfo(userId, userToken);
            // The completion event, the cancelling of the pending relogin runnable and the delayed
            // rejoin all happen only when "1" is the active IM.
            if ("1".equals(GrayImHelper.getInstance().getActiveIm())) {
                sendHnadlerMessage(LOGIN_SUCEESS, 0);
                //登陆成功后，取消融云重新登陆任务
                if (mHandler != null && runnable != null)
                    try {
                        mHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if (GrayImHelper.getInstance().isImChanged()) {
                    // isImChanged is true inside this branch, so a rejoin is always scheduled here
                    // before the flag is cleared.
                    rejoinChatRoom(GrayImHelper.getInstance().isImChanged());
                    GrayImHelper.getInstance().setImChanged(false);
                }
            }
        }
    };

    /**
     * observeUserOnlineStatus runs on every attempt, so each retry registers a fresh status
     * listener. A uid above zero requests a logged-in token (isLogin 1) for that uid. No user, or
     * a null or non-positive uid, falls back to the device id as a guest (isLogin 0). Exceptions
     * are printed and swallowed, so a failure here schedules no retry.
     */
    private void loginIM(UserInfo mUserInfo) {
        try {
            observeUserOnlineStatus();
            String userId = AppUtils.getDeviceId();
            if (mUserInfo != null && mUserInfo.getUid() != null && mUserInfo.getUid() > 0) {
                getIMToken(String.valueOf(mUserInfo.getUid()), 1);
            } else {
                getIMToken(userId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIMToken(String userId, int isLogin) {
        Logan.log(TAG, "getRongYunToken uid:" + userId + " isLogin:" + isLogin);
        // Any existing session is logged out before a new token is requested.
        if (mThirdImClient != null) {
            mThirdImClient.logout();
        }
        // Only a RongYun client uses the RongYun token API; every other type, and a null client,
        // goes to the Juggle API.
        if (mThirdImClient != null && mThirdImClient.getType() == ThirdImClient.RongYunIM) {
            imHttpApi.getRongYunToken(userId, isLogin, new OnUICallback<String>() {
                @Override
                public void onUIFailed(int errCode, String msg) {
                    Logan.log(CacheService.TAG, "getRongYunToken onFailed errCode:" + errCode);
                    // A failed token request retries the whole login after 30000 ms through
                    // RELOGIN_IM_RY.
                    sendMessageDelayed(RELOGIN_IM_RY, 0, 30000L);
                    if (mThirdImClient != null)
                        Logan.log(CacheService.TAG, "getRongYunToken isConnected:" + mThirdImClient.isConnected());
                }

                @Override
                public void onUISuccess(String rytoken) {
                    if (mThirdImClient != null) {
                        Logan.log(CacheService.TAG, "getRongYunToken onSuccess Login 融云 游客登陆");
                        // Login passes null as the user id; the id that gets saved is the one
                        // onSuccess receives.
                        mThirdImClient.login(null, rytoken, mILoginCallback);
                    }
                }
            });
        } else {
            imHttpApi.getJuggleToken(userId, isLogin, new OnUICallback<String>() {
                @Override
                public void onUIFailed(int errCode, String msg) {
                    Logan.log(CacheService.TAG, "getJuggleToken onFailed errCode:" + errCode);
                    sendMessageDelayed(RELOGIN_IM_RY, 0, 30000L);
                    if (mThirdImClient != null)
                        Logan.log(CacheService.TAG, "getJuggleToken isConnected:" + mThirdImClient.isConnected());
                }

                @Override
                public void onUISuccess(String singleToken) {
                    if (mThirdImClient != null) {
                        Logan.log(CacheService.TAG, "getJuggleToken onSuccess Login juggle 游客登陆");
                        mThirdImClient.login(null, singleToken, mILoginCallback);
                    }
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        if (mHandler != null) {
            // A null token removes every queued message and runnable, including pending retries
            // and rejoin posts, so none of them fires after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        deleteLiveEventBusObserve();
        if (mThirdImClient != null) {
            mThirdImClient.unObserveUserOnlineStatus();
            mThirdImClient.unObserveChatRoomOnlineStatus();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * 监听用户在线状态
     *
     */
    private void observeUserOnlineStatus() {
        // Without a client no listener is registered, and loginIM still goes on to request a
        // token.
        if (mThirdImClient == null) {
            Logan.warn(TAG, "mThirdImClient == null");
            return;
        }
        // The listener holds the client and this service weakly and routes status codes back to
        // handleRongYunStatus.
        mThirdImClient.observeUserOnlineStatus(new IIMUserOnlineStatusRyStatus(mThirdImClient, this));
    }

    private void reLolinRyIM() {
        // Rereads the user from LoginManager on each call, so every retry logs in as whoever is
        // logged in at that moment.
        IMMessageReceive.getInstance().removeCallBack();
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    /**
     * Entry point for status codes from IIMUserOnlineStatusRyStatus. Codes 0, 1, 2, 3, 6 and -1
     * are reposted on KEY_IMStatusChangeObserver; 4 and 5 are only logged, and any other code is
     * ignored.
     */
    public void handleRongYunStatus(int status) {
        Logan.log(TAG, "handleRongYunStatus 融云网络变化：status：" + status);
        switch (status) {
            case 0:
                Logan.log(TAG, "连接成功");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 1:
                Logan.log(TAG, "连接中");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 2:
                Logan.log(TAG, "当前用户主动断开链接");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 3:
                Logan.log(TAG, "Login on the other device, and be kicked offline.");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 4:
                Logan.log(TAG, "Token incorrect.");
                break;
            case 5:
                Logan.log(TAG, "Server invalid.");
                break;
            case 6:
                Logan.log(TAG, "User blocked by admin");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case -1:
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                Logan.log(TAG, "Network is unavailable.");
                break;
            default:
                break;
        }
    }

    /**
     * Static, so the same instance is set and removed across logins. Each message is wrapped in a
     * ChatMsgVerifyTask, given as both its field and its task input, and run through
     * RxJavaUtils.executeAsyncTask.
     */
    private static IReceiveChatMessageCallBack mIReceiveChatMessageCallBack = chatMsgBody -> {
        Logan.log(TAG, "chatMsgBody:" + chatMsgBody);
        RxJavaUtils.executeAsyncTask(new ChatMsgVerifyTask(chatMsgBody, chatMsgBody));
    };

    /**
     * Returns true when a message may be reposted. Null, history and type 2 messages pass without
     * any check, as does any message when no sign key is held or the key's f() is false.
     */
    static boolean verifyChatMsg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || chatMsgBody.isHistoryMsg()) {
            return true;
        }
        if (chatMsgBody.getMsgType() == 2) {
            return true;
        }
        SignKeyData signKey = SignKeyHelper.a().d();
        if (signKey == null || !signKey.f()) {
            return true;
        }
        String privateKey = signKey.c();
        long time = StringParser.parseLong(chatMsgBody.getPushTime());
        long expiration = signKey.e();
        // A message passes while pushTime plus e() plus 10000 is at least the current time. With
        // pushTime 1000 and e() 5000, it passes up to a current time of 16000 and is rejected
        // after that.
        boolean expired = (time + expiration + 10000) >= ResourceConfigApi.getCurrentTime();
        if (!expired) {
            Logan.log(TAG, " 消息是否已失效");
            return false;
        }
        // For types 0, 1 and 10, the signed fields are content and userId when each is non-empty,
        // plus nickname whenever userId is non-empty. For other types they are content when
        // non-empty, plus type whenever userId is non-empty. pushTime is always added.
        Map<String, String> map = new HashMap<>();
        if (chatMsgBody.getMsgType() == 0 || chatMsgBody.getMsgType() == 1 || chatMsgBody.getMsgType() == 10) {
            if (!TextUtils.isEmpty(chatMsgBody.getContent())) {
                map.put("content", chatMsgBody.getContent());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                map.put("userId", chatMsgBody.getUserId());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                map.put("nickname", chatMsgBody.getNickName());
            }
        } else {
            if (!TextUtils.isEmpty(chatMsgBody.getContent())) {
                map.put("content", chatMsgBody.getContent());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                map.put("type", String.valueOf(chatMsgBody.getMsgType()));
            }
        }
        map.put("pushTime", chatMsgBody.getPushTime());
        // The string that RSAUtils.b builds from the map is checked by RSAUtils.c against the
        // message's sign, using the sign key's c() value.
        String parameter = RSAUtils.b(map);
        boolean verify = RSAUtils.c(parameter, chatMsgBody.getSign(), privateKey);
        // A verified type 1 message passes only when its content equals the one fixed text. Any
        // other verified type passes, and an unverified message never does.
        if (verify && chatMsgBody.getMsgType() == 1) {
            if ("进入直播间".equals(chatMsgBody.getContent())) {
                return true;
            }
            return false;
        }
        return verify;
    }

}
