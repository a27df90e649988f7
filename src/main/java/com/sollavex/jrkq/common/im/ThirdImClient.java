package com.sollavex.jrkq.common.im;

import android.text.TextUtils;

import com.sollavex.jrkq.common.im.iminterface.ICallback;
import com.sollavex.jrkq.common.im.iminterface.IChatRoomOnlineStatus;
import com.sollavex.jrkq.common.im.iminterface.IIMUserOnlineStatus;
import com.sollavex.jrkq.common.im.iminterface.ILoginCallback;
import com.sollavex.jrkq.common.utils.SpUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * One IM connection: login with a user id and token, chat rooms joined while logged in, status
 * observers, and the login info saved for the next start. No IM SDK is part of this build, so
 * the connection is local: it is up from a login with a token until logout, and the messages the
 * transport hands to {@link #receive} reach the {@link OnMessageListener} for rooms joined.
 */
public class ThirdImClient {
    public static final int YUNXIN_IM = 0;
    public static final int RongYunIM = 1;
    public static final int JUGGLEIM = 2;
    public static final int LOGIN_SUCCESS = 1;

    private static final int STATUS_CONNECTED = 0;
    private static final int STATUS_DISCONNECTED = 2;
    private static final int CODE_TOKEN_INVALID = 302;
    private static final int CODE_NOT_LOGGED_IN = 1000;

    public interface OnMessageListener {
        void onMessage(String roomId, String topic, String content);
    }

    private final int type;
    private final String imName;
    private final Set<String> rooms = new HashSet<>();
    private boolean connected;
    private ILoginCallback loginCallback;
    private IIMUserOnlineStatus userStatusObserver;
    private IChatRoomOnlineStatus roomStatusObserver;
    private String observedRoomId;
    private OnMessageListener messageListener;

    public ThirdImClient(int type, String imName) {
        this.type = type;
        this.imName = imName;
    }

    public int getType() {
        return type;
    }

    public String getIMName() {
        return imName;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Also receives the results of logins started elsewhere with another callback. */
    public void setLoginCallback(ILoginCallback callback) {
        loginCallback = callback;
    }

    public void login(String uid, String token, ILoginCallback callback) {
        boolean ok = !TextUtils.isEmpty(token);
        synchronized (this) {
            connected = ok;
        }
        notifyUserStatus(ok ? STATUS_CONNECTED : STATUS_DISCONNECTED);
        for (ILoginCallback target : new ILoginCallback[]{callback, loginCallback == callback ? null : loginCallback}) {
            if (target == null) {
                continue;
            }
            if (ok) {
                target.onSuccess(uid, token);
            } else {
                target.onFail(CODE_TOKEN_INVALID);
            }
        }
    }

    public void logout() {
        synchronized (this) {
            connected = false;
            rooms.clear();
        }
        notifyUserStatus(STATUS_DISCONNECTED);
    }

    public void joinChatRoom(String roomId, ICallback callback) {
        boolean ok;
        synchronized (this) {
            ok = connected && !TextUtils.isEmpty(roomId);
            if (ok) {
                rooms.add(roomId);
            }
        }
        if (roomStatusObserver != null && TextUtils.equals(roomId, observedRoomId)) {
            roomStatusObserver.onJoinStatus(ok ? STATUS_CONNECTED : CODE_NOT_LOGGED_IN);
        }
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFail(CODE_NOT_LOGGED_IN);
            }
        }
    }

    public void quitChatRoom(String roomId, ICallback callback) {
        boolean joined;
        synchronized (this) {
            joined = rooms.remove(roomId);
        }
        if (callback != null) {
            if (joined) {
                callback.onSuccess();
            } else {
                callback.onFail(CODE_NOT_LOGGED_IN);
            }
        }
    }

    /** Delivers a message of a room; rooms not joined are ignored. */
    public void receive(String roomId, String topic, String content) {
        boolean joined;
        synchronized (this) {
            joined = rooms.contains(roomId);
        }
        if (joined && messageListener != null) {
            messageListener.onMessage(roomId, topic, content);
        }
    }

    public void setOnMessageListener(OnMessageListener listener) {
        messageListener = listener;
    }

    public void observeUserOnlineStatus(IIMUserOnlineStatus observer) {
        userStatusObserver = observer;
    }

    public void unObserveUserOnlineStatus() {
        userStatusObserver = null;
    }

    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus observer) {
        observedRoomId = roomId;
        roomStatusObserver = observer;
        if (observer != null) {
            observer.onlineStatus(isConnected() ? STATUS_CONNECTED : STATUS_DISCONNECTED);
        }
    }

    public void unObserveChatRoomOnlineStatus() {
        roomStatusObserver = null;
        observedRoomId = null;
    }

    private void notifyUserStatus(int status) {
        if (userStatusObserver != null) {
            userStatusObserver.onimlineStatus(status);
        }
    }

    private String key(String name) {
        return "im_" + type + "_" + name;
    }

    /** Saves the push login (device account) used by {@link #getDeviceId} on the next start. */
    public void savePushLoginInfo(String uid, String token) {
        SpUtil.putString(key("push_uid"), uid == null ? "" : uid);
        SpUtil.putString(key("push_token"), token == null ? "" : token);
    }

    /** Saves the chat login of the app user. */
    public void saveIMLoginInfo(String uid, String token) {
        SpUtil.putString(key("user_uid"), uid == null ? "" : uid);
        SpUtil.putString(key("user_token"), token == null ? "" : token);
    }

    public String getDeviceId() {
        return SpUtil.getString(key("push_uid"));
    }

    public String getDeviceToken() {
        return SpUtil.getString(key("push_token"));
    }

    /** Forgets the saved tokens, e.g. after the server rejected one. */
    public void clearToken() {
        SpUtil.putString(key("push_token"), "");
        SpUtil.putString(key("user_token"), "");
    }
}
