/*
 * Keeps an IM push connection alive and routes the messages pushed through it. initService
 * registers six static receive callbacks with PushUtils, takes the IM client and match room id
 * from it, then calls LoginIM, which either hands the login callback to the client or fetches a
 * token and logs in. A successful login posts LOGIN_SUCEESS to mHandler, whose handling calls
 * joinChatRoom to join five chat rooms. Failed logins and failed match-room joins are retried
 * through delayed handler messages after 60 seconds. Each receive callback parses its message and
 * fans it out to preferences, notices, a domain refresh or LiveEventBus keys, and onDestroy logs
 * out, unregisters observers and drops pending retries.
 */
package com.sollavex.jrkq1.app.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.anchor.AnchorInfo;
import com.sollavex.jrkq.anchor.LiveBroadcastMsg;
import com.sollavex.jrkq.anchor.LiveGiftFeedback;
import com.sollavex.jrkq.anchor.LiveWealthLevel;
import com.sollavex.jrkq.anchor.LuckyPkgMsg;
import com.sollavex.jrkq.anchor.VipBigGiftGlobalMarquee;
import com.sollavex.jrkq.anchor.VipOpenEmperor;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.ActivityHelper;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.common.api.bean.MatchTabBean;
import com.sollavex.jrkq.common.callback.OnUICallback;
import com.sollavex.jrkq.common.im.GrayImHelper;
import com.sollavex.jrkq.common.im.ImActiveType;
import com.sollavex.jrkq.common.im.ImHttpApi;
import com.sollavex.jrkq.common.im.ImPsParser;
import com.sollavex.jrkq.common.im.PsCmd;
import com.sollavex.jrkq.common.im.PushMemberBean;
import com.sollavex.jrkq.common.im.ThirdImClient;
import com.sollavex.jrkq.common.im.iminterface.ICallback;
import com.sollavex.jrkq.common.im.iminterface.IChatRoomOnlineStatus;
import com.sollavex.jrkq.common.im.iminterface.ILoginCallback;
import com.sollavex.jrkq.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.sollavex.jrkq.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.sollavex.jrkq.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.sollavex.jrkq.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.sollavex.jrkq.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.sollavex.jrkq.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.sollavex.jrkq.common.im.iminterface.PushUtils;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.service.BaseService;
import com.sollavex.jrkq.common.threadpool.SingleThreadPool;
import com.sollavex.jrkq.common.utils.AndroidSpUtils;
import com.sollavex.jrkq.common.utils.AppendFile;
import com.sollavex.jrkq.common.utils.JsonUtil;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;
import com.sollavex.jrkq.jrkq4.callback.Callback;
import com.sollavex.jrkq.mission.LineServiceData2;
import com.sollavex.jrkq.utils.GreenAnchorFillerUtil;
import com.sollavex.jrkq.widget.pushView.NoticeManager;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

public class TextFilterService extends BaseService {
    /**
     * Static so isRunning can report it without an instance; set true in initService and false in
     * onDestroy.
     */
    private static boolean running;
    private static final String TAG = "PushMessageService";
    public static final String CHANNEL_ID = "com.sollavex.jrkq.PushMessageService";
    public static final String SERVERNAME = "PushMessageService";

    private ThirdImClient mThirdImClient;
    public boolean flag = true;

    /**
     * Set true by the login callback's onSuccess and false by onFail; joinChatRoom's match-room
     * failure schedules a retry only while it is true.
     */
    private boolean isLogin = false;//im是否已经登陆
    /**
     * Single-thread pool built in initService and shut down in onDestroy; a full queue is handled
     * by MyRejectedExecutionHandler.
     */
    private ThreadPoolExecutor threadPoolExecutor = null;

    /**
     * Message codes handled by mHandler; arg1 carries a failure code where one exists.
     */
    private static final int LOGIN_SUCEESS = 1;//登陆成功
    private static final int LOGIN_FAIL = 2;//登陆失败
    private static final int JOIN_ROOM_FAIL = 3;//加入房间失败
    private static final int RELOGIN_IM = 4;//重新登陆IM
    private Handler mHandler;
    /**
     * Static because the static iChatRoomOnlineStatus logs it; starts as "0" and is replaced by
     * PushUtils' match room id in initService.
     */
    private static String matchPushRoomId = "0";

    public TextFilterService() {
        // The Handler(Callback) constructor binds to the Looper of the thread that constructs the
        // service, so login follow-ups, room joins and retries all run on that thread. Returning
        // false lets Handler.handleMessage see the message as well.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case LOGIN_SUCEESS:
                    joinChatRoom();
                    break;
                case LOGIN_FAIL:
                    handleLoginFail(msg.arg1);
                    break;
                // A failed match-room join reruns the whole joinChatRoom, so all five rooms are
                // joined again, not only the one that failed.
                case JOIN_ROOM_FAIL:
                    joinChatRoom();
                    break;
                case RELOGIN_IM:
                    reLolinIM();
                    break;
            }
            return false;
        });
    }

    /**
     * Used by getIMToken to fetch a login token.
     */
    protected ImHttpApi imHttpApi = new ImHttpApi();

    @Override
    public void initService() {
        // Set first, so isRunning reports true even when the setup below throws and is only
        // logged.
        running = true;
        try {
            // Registered before LoginIM runs, so the callbacks are already in place when the
            // joined rooms start delivering.
            PushUtils.getInstance().setMatchMessageCallBack(mIReceiveMatchMessageCallBack);
            PushUtils.getInstance().setAnchorInfoMessageCallBack(mIReceiveAnchorHotMessageCallBack);
            PushUtils.getInstance().setImGraySwitchMessageCallBack(mIReceiveRoomMessageCallBack);
            PushUtils.getInstance().setDomainUpdateMessageCallBack(mIReceiveDomainMessageCallBack);
            PushUtils.getInstance().setMemberMessageCallBack(mIReceiveMemberLevelMessageCallBack);
            PushUtils.getInstance().setActiveMessageCallBack(mActiveMessageCallBack);

            // One worker and a queue bounded at 4000 tasks; once the queue is full, further
            // execute calls go to MyRejectedExecutionHandler, which drops old tasks instead of
            // throwing.
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(4000),
                    new MyRejectedExecutionHandler());
            mThirdImClient = PushUtils.getInstance().getThirdImClient();
            // Read before LoginIM because a successful login leads to joinChatRoom and
            // observeChatRoomOnlineStatus, which both use this id.
            matchPushRoomId = PushUtils.getInstance().getMatchRoomId();
            LoginIM();
        } catch (Exception e) {
            Logan.log(TAG, "initService:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void LoginIM() {
         /*
            若有用户UID且有token，则进行登录
         */
        observeUserOnlineStatus();
        String deviceId = mThirdImClient.getDeviceId();
        String deviceToken = mThirdImClient.getDeviceToken();
        String uid = AppUtils.getUserId();
        // For these two client types the service calls neither getIMToken nor login here; success
        // or failure arrives only when the client invokes mILoginCallback.
        if(mThirdImClient.getType() == ThirdImClient.RongYunIM ||
                mThirdImClient.getType() == ThirdImClient.JUGGLEIM) {
            mThirdImClient.setLoginCallback(mILoginCallback);
        } else {
            // Three cases follow. With no saved device id, a token is fetched for the user id, or
            // for the app's device id when no user is signed in. With a device id but no token, a
            // token is fetched for that id. With both present, the client logs in directly and no
            // token request is made.
            if (deviceId == null || deviceId.isEmpty()) {
                String uidL = uid;
                if(TextUtils.isEmpty(uidL)){
                    uidL = AppUtils.getDeviceId();
                }
                getIMToken(uidL, 0, mILoginCallback);  // 0游客  1 注册用户
            } else {
                if (deviceToken == null || deviceToken.isEmpty()) {
                    getIMToken(deviceId, 1, mILoginCallback); // 0游客  1 注册用户
                } else {
                    Logan.log(TAG,  mThirdImClient.getIMName() + " login IM uid:" + deviceId);
                    mThirdImClient.login(deviceId, deviceToken, mILoginCallback);
                }
            }
        }
    }

    private void handleLoginFail(int code) {
        Logan.log(TAG, "handleLoginFail code:" + code);
        // Codes 4 and 2 end the attempt with a log entry only; every other code schedules
        // RELOGIN_IM after 60 000 ms. Example: onFail(302) clears the token and posts LOGIN_FAIL
        // with arg1 302, this branch schedules RELOGIN_IM, and a minute later reLolinIM logs out
        // and runs LoginIM again.
        if (4 == code || 2 == code)
        {
            Logan.log(TAG,"handleLoginFail 服务端返回的token错误, code" + code);
        } else {
            sendMessageDelayed(RELOGIN_IM, 0, 60000L);
        }
    }

    /**
     * Logs in with the same uid the token was fetched for. On failure the login callback is told,
     * which handles any retry.
     */
    public void getIMToken(final String uid, int loginType, ILoginCallback iLoginCallback) {
        Logan.record(TAG,"开始获取token/uid="+ DefaultV.orEmpty(uid)+"/isLogin="+loginType);
        imHttpApi.getImToken(uid, loginType, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String token) {
                Logan.record(TAG,"获取token成功");
                // Success does not call iLoginCallback directly; the client's login reports its
                // outcome to it.
                mThirdImClient.login(uid, token, iLoginCallback);
            }
            @Override
            public void onUIFailed(int errCode, String failInfo) {
                Logan.record(TAG,"获取token失败code=" + errCode+ "/msg="+DefaultV.orEmpty(failInfo));
                Logan.log(TAG, "getNIMToken onFailed errCode:" + errCode);
                // Reports the token request's error code as a login failure, so handleLoginFail
                // applies the same 4/2 rule to token errors as to login errors.
                iLoginCallback.onFail(errCode);
            }
        });
    }

    /**
     * Shared by every login path in LoginIM and getIMToken; success leads to the room joins
     * through LOGIN_SUCEESS, and failure leads to handleLoginFail through LOGIN_FAIL.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(String uid, String token) {
            Logan.log(TAG,  "IM login success");
            // Set before LOGIN_SUCEESS is posted, so joinChatRoom's failure handler already sees a
            // logged-in state.
            isLogin = true;
            PushUtils.getInstance().onLoginSuccess();
            // Saves the uid and token received in onSuccess with the client.
            mThirdImClient.savePushLoginInfo(uid, token);
            sendHnadlerMessage(LOGIN_SUCEESS, 0);
            mThirdImClient.getIMName();
        }

        @Override
        public void onFail(int code) {
            Logan.log(TAG,  mThirdImClient.getIMName() + " login fail code:" + code);
            // Code 302 clears the client's token before the retry is scheduled through LOGIN_FAIL.
            if (code == 302 && mThirdImClient != null) {
                mThirdImClient.clearToken();
            }
            // handleLoginFail does not read isLogin, so clearing it after the post does not change
            // how the failure is handled.
            sendHnadlerMessage(LOGIN_FAIL, code);
            isLogin = false;
        }
    };

    /**
     * Holds the service lock while it registers the observer and issues all five join requests; it
     * is entered from the LOGIN_SUCEESS and JOIN_ROOM_FAIL handler cases.
     */
    private synchronized void joinChatRoom() {
        Logan.log(TAG,  "joinChatRoom roomId:" + matchPushRoomId);
        // Registers the match-room observer again on every call, so each retry observes the
        // current matchPushRoomId.
        observeChatRoomOnlineStatus();
        //比赛房间消息
        String roomId = String.valueOf(matchPushRoomId);
        mThirdImClient.joinChatRoom(roomId, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.log(TAG,"joinChatRoom onSuccess");
            }

            @Override
            public void onFail(int code) {
                Logan.log(TAG,"joinChatRoom onFail");
                // Only the match room retries, and only while isLogin holds, so a join failure
                // that follows a login failure schedules nothing; the retry reruns this whole
                // method after 60 000 ms.
                if (isLogin) {
                    sendMessageDelayed(JOIN_ROOM_FAIL, code, 60000L);
                }
            }
        });
        //聊天室切换推送房间
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getSwitchRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.verbose("聊天室/switch","加入云信聊天室切换推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.verbose("聊天室/switch","加入云信聊天室切换推送成功");
            }
        });
        //域名IM服务
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getDomainRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.verbose("聊天室/DomainUpdate","加入云信聊天室切换推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.verbose("聊天室/DomainUpdate","加入云信聊天室切换推送成功");
            }
        });
        //会员体系经验值房间消息
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getMemberRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.verbose("会员体系_join_room","加入云信会员体系经验值推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.verbose("会员体系_join_room","加入云信会员体系经验值推送失败");
            }
        });
        //活跃用户加入人数
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getActiveRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.verbose(TAG,"join云信房间活跃用户成功"+ PushUtils.getInstance().getActiveRoomId());
            }

            @Override
            public void onFail(int code) {
                Logan.verbose(TAG,"join云信活跃用户房间失败");
            }
        });
    }

    /**
     * Handles active-room messages in priority order: a match-tab update, then a live-mode tip,
     * then a LineServiceData2 switch update. Each of the first two helpers returns true when it
     * consumed the message, which stops the rest.
     */
    private static IReceiveActiveMessageCallBack mActiveMessageCallBack = (sessionId,content) ->{
        Logan.record(TAG,"===获取活跃用户content成功==="+content);
        if(!TextUtils.isEmpty(content)){
            if(isMatchTabChanged(content))return;
            if(isUpdataLiveMode(content))return;
            LineServiceData2 data = JsonUtil.fromJson(content, LineServiceData2.class);
            // Switches apply only when both the message's version and its channel equal this
            // build's; a message for another channel is parsed and then ignored.
            if(data != null && TextUtils.equals(data.getVersion(), AppUtils.getVersionName()) && TextUtils.equals(data.getChannel(), AppUtils.getChannel())){
                // Status 1 stores all three switches and then calls GreenAnchorFillerUtil's
                // refresh; any other status changes nothing.
                if(data.getStatus()==1){
                    Logan.record(TAG,"===获取活跃用户 更新开关===");
                    AndroidSpUtils.put("SP_Active_User_Switch", data.getActiveUserSwitch());
                    AndroidSpUtils.put("sp_force_login_switch", data.getForceLoginSwitch());
                    AndroidSpUtils.put("sp_show_gift_exchange_switch", data.getShowGiftExchangeSwitch());
                    GreenAnchorFillerUtil.Companion.refresh();
                }
            }
        }
    };
    /**处理比赛消息推送*/
    private static final IReceiveMatchMessageCallBack mIReceiveMatchMessageCallBack = (sessionId, topic, content) -> SingleThreadPool.getInstance().execute(() -> {
        ImPsParser.parse(sessionId, topic, content);
    });

    /**处理域名更新推送*/
    private static final IReceiveDomainUpdateMessageCallBack mIReceiveDomainMessageCallBack = (sessionId, content) -> {
        // Empty content is skipped, and any exception from the SDK is caught and logged so it does
        // not escape into the IM client's callback.
        try {
            Logan.log(TAG,  "域名更新消息处理:" + content);
            if (!TextUtils.isEmpty(content)) {
                System.out.println("域名更新消息处理:" + content);
                TYDomainProviderSDK.handleDomainMessage(content);
            }
        } catch (Exception e) {
            Logan.log(TAG,  "域名更新消息处理:" + e.getMessage());
            e.printStackTrace();
        }
    };

    /**
     * 会员体系提示
     */
    private static IReceiveMemberMessageCallBack mIReceiveMemberLevelMessageCallBack = (sessionId, content) -> {

        // Parsing and display both run on the UI thread. The message is dropped when no user is
        // signed in, when the content is empty, or when the uid in the bean differs from the
        // signed-in user's uid.
        AppUtils.runOnUiThread(() -> {
            Logan.log(TAG,  "会员体系推送:" + content);
            try {
                UserInfo info = LoginManager.getUserInfo();
                if(info==null || TextUtils.isEmpty(content))return;
                PushMemberBean bean = JsonUtil.fromJson(content, PushMemberBean.class);
                if(bean==null || bean.getUid()!=info.getUid())return;
                // Type 1 shows a level notice with the level passed as a string. Every other type
                // shows a member notice, but only when some activity is on top and it is not
                // SplashActivity.
                if(bean.getType()==1){
                    Logan.log(TAG,  "会员体系推送2222222:");
                    NoticeManager.getInstance().showLevelNotice(bean.getContent(),""+bean.getLevel());
                }else{
                    Activity activity = ActivityHelper.getTopActivity();
                    if(activity==null)return;
                    // Compared by simple class name, so an activity named SplashActivity in any
                    // package is skipped.
                    if(activity.getClass().getSimpleName().equals("SplashActivity"))return;
                    NoticeManager.getInstance().showMemberNotice(bean);
                }
            } catch (Exception e) {
                Logan.log(TAG,  "会员体系推送:" + e.getMessage());
                e.printStackTrace();
            }
        });
    };

    /**聊天室灰度 切换*/
    private static IReceiveImGraySwitchMessageCallBack mIReceiveRoomMessageCallBack = (sessionId, content) -> {
        Logan.verbose("聊天室/switch","聊天室切换推送/content=" + DefaultV.orEmpty(content));
        // Content is tried first as a PsCmd; only when that parse yields null is it read as an
        // ImActiveType gray-switch message.
        if (!TextUtils.isEmpty(content)) {
            try {
                PsCmd cmd = JsonUtil.fromJson(content,PsCmd.class);
                if(cmd!=null){
                    handlePushCmd(cmd);
                    return;
                }
                ImActiveType type = JsonUtil.fromJson(content,ImActiveType.class);
                if(type!=null){
                    // Nothing happens when both the active and gray IM values already equal the
                    // stored ones.
                    if(type.getActiveIm().equals(GrayImHelper.getInstance().getActiveIm())&&
                            type.getGrayIm().equals(GrayImHelper.getInstance().getGrayIm())){
                        return;
                    }else{
                        // isNewGoogle is true only when the active IM changed; a change to the
                        // gray value alone stores the values and posts false.
                        boolean isNewGoogle = !type.getActiveIm().equals(GrayImHelper.getInstance().getActiveIm());
                        GrayImHelper.getInstance().setActiveIm(type.getActiveIm());
                        GrayImHelper.getInstance().setGrayIm(type.getGrayIm());
                        // The gray value resets to "0" when it equals a non-empty active value.
                        // Example: stored active A and gray B, message active B and gray B;
                        // isNewGoogle is true, active becomes B, gray becomes "0", and true is
                        // posted on KEY_IMReceiveGrayMessageObserver.
                        if(!TextUtils.isEmpty(GrayImHelper.getInstance().getActiveIm())){
                            if(GrayImHelper.getInstance().getActiveIm().equals(GrayImHelper.getInstance().getGrayIm())){
                                GrayImHelper.getInstance().setGrayIm("0");
                            }
                        }
                        GrayImHelper.getInstance().setImChanged(isNewGoogle);
                        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver").post(isNewGoogle);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**主播热门推送*/
    private static IReceiveAnchorInfoMessageCallBack mIReceiveAnchorHotMessageCallBack = (sessionId, content) -> {
        // Every message, even an empty one, goes to AppendFile before any parsing.
        AppendFile.append(sessionId,content);
        Logan.log(TAG,"IReceiveAnchorInfoMessageCallBack:+sessionId"+sessionId+"=content:"+content);
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // optInt gives 0 for a missing or non-numeric type, and 0 matches none of the
                // branches below, so such messages post nothing; a missing data field becomes "".
                int type = jsonObject.optInt("type");
                String data = jsonObject.optString("data");
                // Types 1 to 9 each post the parsed data to their own LiveEventBus key. Types 6
                // and 7 both carry LiveBroadcastMsg and types 8 and 9 both carry LuckyPkgMsg, told
                // apart only by key; any other type is ignored.
                if(1==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class)
                            .post(GsonUtil.fromJson(data,AnchorInfo.class));
                }else if(2==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class)
                            .post(GsonUtil.fromJson(data,VipOpenEmperor.class));
                }else if(3==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class)
                            .post(GsonUtil.fromJson(data,VipBigGiftGlobalMarquee.class));
                }else if(4==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class)
                            .post(GsonUtil.fromJson(data,LiveWealthLevel.class));
                }else if(5==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class)
                            .post(GsonUtil.fromJson(data,LiveGiftFeedback.class));
                }else if(6==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class)
                            .post(GsonUtil.fromJson(data,LiveBroadcastMsg.class));
                }else if(7==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver\u2014\u2014", LiveBroadcastMsg.class)
                            .post(GsonUtil.fromJson(data,LiveBroadcastMsg.class));
                }else if(8==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class)
                            .post(GsonUtil.fromJson(data,LuckyPkgMsg.class));
                }else if(9==type){
                    LiveEventBus
                            .get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class)
                            .post(GsonUtil.fromJson(data,LuckyPkgMsg.class));
                }
            }catch (Exception e){
                // Malformed JSON and conversion errors are printed and swallowed, so nothing is
                // posted for that message.
                e.printStackTrace();
            }
        }

    };

    private synchronized void observeUserOnlineStatus() {
        mThirdImClient.observeUserOnlineStatus(null);
    }

    private synchronized void observeChatRoomOnlineStatus() {
        // Uses the static iChatRoomOnlineStatus, which only logs codes for the match room.
        mThirdImClient.observeChatRoomOnlineStatus(String.valueOf(matchPushRoomId), iChatRoomOnlineStatus);
    }

    /**
     * Reads matchPushRoomId when each status arrives, so the logs show the id that is current at
     * that moment.
     */
    static IChatRoomOnlineStatus iChatRoomOnlineStatus = new IChatRoomOnlineStatus() {
        @Override
        public void onlineStatus(int code) {
            Logan.log(TAG, "chatRoom(" + matchPushRoomId + ") online status code:" + code);
        }

        @Override
        public void onJoinStatus(int code) {
            Logan.log(TAG, "chatRoom(" + matchPushRoomId + ") onJoin Status code:" + code);
        }
    };



    /**
     * Runs on the thread that called execute once the 4000-slot queue is full. It drops up to 100
     * of the oldest queued tasks while more than 3500 remain, requests a GC when more than 3000
     * are still queued, then resubmits. Example: a full queue of 4000 is polled 100 times, down to
     * 3900; 3900 exceeds 3000, so System.gc() runs and r is queued as task 3901. After shutdown, r
     * is dropped without any error.
     */
    public static class MyRejectedExecutionHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r,
                                      ThreadPoolExecutor executor) {
            if (executor != null && !executor.isShutdown()) {
                for (int i = 0; i < 100 && executor.getQueue().size() > 3500; i++) {
                    executor.getQueue().poll();
                }
                if (executor.getQueue().size() > 3000) {
                    System.gc();
                }
                executor.execute(r);
            }
        }

    }

    /**
     * Posts the message without delay, with code in arg1; does nothing when mHandler is null.
     */
    private void sendHnadlerMessage(int what, int code) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = code;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Posts with a delay in milliseconds and is used for the 60 000 ms retries; any exception from
     * posting is printed and dropped.
     */
    private void sendMessageDelayed(int what, int code, long delay) {
        try {
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = what;
                msg.arg1 = code;
                mHandler.sendMessageDelayed(msg, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reLolinIM() {
        // Logs out through PushUtils before LoginIM runs, so each new attempt starts from a
        // logged-out client.
        PushUtils.getInstance().logout();
        LoginIM();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so a client that binds gets no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // Logs out before the observers are removed and the pool is shut down.
        PushUtils.getInstance().logout();
        if (mThirdImClient != null) {
            mThirdImClient.unObserveUserOnlineStatus();
            mThirdImClient.unObserveChatRoomOnlineStatus();
        }
        if (threadPoolExecutor != null) {
            try {
                threadPoolExecutor.shutdown();
                threadPoolExecutor = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            // Removing all callbacks and messages cancels pending RELOGIN_IM and JOIN_ROOM_FAIL
            // retries, so none of them fires after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        Logan.log(TAG,  "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Only cmdType 0 acts on the command: it refreshes the domains through TYDomainProviderSDK
     * and, when the SDK calls back, calls HandlerTimerService.updateDomain. Other command types
     * are ignored.
     */
    private static void handlePushCmd(PsCmd cmd){
        if(cmd.cmdType==0){
            TYDomainProviderSDK.refreshDomain(new Callback<Void>() {
                @Override
                public void onCallback(Void data) {
                    HandlerTimerService.updateDomain();
                }
            });
        }
    }

    /**
     * Returns true only when it applied a match-tab update. It requires messageType "0" and
     * clientType "1", and channel must be a comma-separated list whose entries are compared
     * untrimmed with AppUtils.getChannel(). Example: "a,b" with app channel "b" matches on the
     * second entry, while "a, b" would not match. A missing clientType, channel or content key
     * throws JSONException, which is caught and gives false.
     */
    private static boolean isMatchTabChanged(String content){
        try {
            JSONObject jo = new JSONObject(content);
            if(!jo.has("messageType")){
                return false;
            }
            String messageType = jo.getString("messageType");
            String clientType = jo.getString("clientType");
            if(TextUtils.equals(messageType,"0") && TextUtils.equals(clientType,"1")){
                String channels = jo.getString("channel");
                if(TextUtils.isEmpty(channels)){
                    return false;
                }
                String[] arr = channels.split(",");
                for (String channel : arr) {
                    if(TextUtils.equals(channel, AppUtils.getChannel())){
                        String data = jo.getString("content");
                        MatchTabBean model = GsonUtil.fromJson(data,MatchTabBean.class);
                        ScoreTabUtil.Companion.updateMatchTab(model);
                        return true;
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG, "getJsonObject: ",e );
        }
        return false;
    }

    /**查看直播模式更新推送是否满足规则*/
    private static boolean isUpdataLiveMode(String content){
        // Applies the same checks as isMatchTabChanged, but with messageType "1" and a version
        // that must equal the app's version name. On a channel match it posts true to
        // KEY_UPDATE_LIVEMODEL_TIP and returns true; a missing version key throws and gives false.
        try {
            JSONObject jo = new JSONObject(content);
            if(!jo.has("messageType")){
                return false;
            }
            String messageType = jo.getString("messageType");
            String clientType = jo.getString("clientType");
            String version = jo.getString("version");
            if(TextUtils.equals(messageType,"1") && TextUtils.equals(clientType,"1") && version.equals(AppUtils.getVersionName())){
                String channels = jo.getString("channel");
                if(TextUtils.isEmpty(channels)){
                    return false;
                }
                String[] arr = channels.split(",");
                for (String channel : arr) {
                    if(TextUtils.equals(channel, AppUtils.getChannel())){
                        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).post(true);
                        return true;
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG, "getJsonObject: ",e );
        }
        return false;
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

}
