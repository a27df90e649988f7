/*
 * Routes the push IM's messages. A single instance owns a ThirdImClient of the YunXin type. The
 * client's listener is dispatch, which sends each message to one of six callbacks according to its
 * room id. Being logged in takes two things: the flag set by onLoginSuccess and the client's own
 * connected state. Joining rooms is left to the caller through joinRoom; no method here joins
 * rooms by itself. Room ids are fixed strings, apart from the score rooms, which are built from a
 * sport number.
 */
package com.sollavex.jrkq.common.im.iminterface;

import android.text.TextUtils;

import com.sollavex.jrkq.common.im.ThirdImClient;

/**
 * The push IM: its client, the chat rooms the app's pushes come through (one score room per
 * sport, plus the switch, domain, member and active-user rooms) and the callbacks that receive
 * each room's messages. The match room is the score room of the current sport.
 */
public class PushUtils {
    private static final PushUtils INSTANCE = new PushUtils();
    private static final String SWITCH_ROOM = "push_switch";
    private static final String DOMAIN_ROOM = "push_domain";
    private static final String MEMBER_ROOM = "push_member";
    private static final String ACTIVE_ROOM = "push_active";

    private final ThirdImClient client = new ThirdImClient(ThirdImClient.YUNXIN_IM, "YunXin");
    /**
     * Only onLoginSuccess and logout write this flag. It does not call the client's login, so the
     * caller must log the client in as well.
     */
    private volatile boolean loggedIn;
    /**
     * It defaults to 1, so getMatchRoomId returns "push_score_1" before setCurrentSportType is
     * ever called.
     */
    private volatile int currentSportType = 1;
    private IReceiveMatchMessageCallBack matchCallBack;
    private IReceiveAnchorInfoMessageCallBack anchorInfoCallBack;
    private IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack;
    private IReceiveDomainUpdateMessageCallBack domainUpdateCallBack;
    private IReceiveMemberMessageCallBack memberCallBack;
    private IReceiveActiveMessageCallBack activeCallBack;

    private PushUtils() {
        // ThirdImClient.receive calls this listener only for rooms it has joined, so a message
        // from any other room never reaches dispatch.
        client.setOnMessageListener(this::dispatch);
    }

    public static PushUtils getInstance() {
        return INSTANCE;
    }

    public ThirdImClient getThirdImClient() {
        return client;
    }

    /** The score room of a sport (1 football, 2 basketball, 3 baseball, 5 tennis, esports ids). */
    public String getTopic(int sportType) {
        // Any int is accepted. For example, getTopic(2) returns "push_score_2".
        return "push_score_" + sportType;
    }

    public void setCurrentSportType(int sportType) {
        currentSportType = sportType;
    }

    /**
     * setCurrentSportType only changes the id returned here. To follow a new sport, the caller
     * must leave the old match room and join the new one.
     */
    public String getMatchRoomId() {
        return getTopic(currentSportType);
    }

    public String getSwitchRoomId() {
        return SWITCH_ROOM;
    }

    public String getDomainRoomId() {
        return DOMAIN_ROOM;
    }

    public String getMemberRoomId() {
        return MEMBER_ROOM;
    }

    public String getActiveRoomId() {
        return ACTIVE_ROOM;
    }

    public boolean isLoggedIn() {
        // Both parts must hold. After a login with an empty token the client is disconnected, so
        // this is false even when onLoginSuccess has set the flag.
        return loggedIn && client.isConnected();
    }

    public void onLoginSuccess() {
        loggedIn = true;
    }

    /**
     * The flag is cleared first. client.logout then empties the joined rooms and tells the user
     * status observer that the client is disconnected.
     */
    public void logout() {
        loggedIn = false;
        client.logout();
    }

    /**
     * The client fails this call with code 1000 unless it is connected and the room id is
     * non-empty.
     */
    public void joinRoom(String roomId, ICallback callback) {
        client.joinChatRoom(roomId, callback);
    }

    public void leaveRoom(String roomId, ICallback callback) {
        client.quitChatRoom(roomId, callback);
    }

    public void setMatchMessageCallBack(IReceiveMatchMessageCallBack callBack) {
        matchCallBack = callBack;
    }

    public void setAnchorInfoMessageCallBack(IReceiveAnchorInfoMessageCallBack callBack) {
        anchorInfoCallBack = callBack;
    }

    public void setImGraySwitchMessageCallBack(IReceiveImGraySwitchMessageCallBack callBack) {
        imGraySwitchCallBack = callBack;
    }

    public void setDomainUpdateMessageCallBack(IReceiveDomainUpdateMessageCallBack callBack) {
        domainUpdateCallBack = callBack;
    }

    public void setMemberMessageCallBack(IReceiveMemberMessageCallBack callBack) {
        memberCallBack = callBack;
    }

    public void setActiveMessageCallBack(IReceiveActiveMessageCallBack callBack) {
        activeCallBack = callBack;
    }

    /**
     * Hands a room's message to its callback: score rooms to the match callback; the active-user
     * room also carries the anchor broadcasts, told apart by their "anchor" topic.
     */
    private void dispatch(String roomId, String topic, String content) {
        // roomId is never null here, because receive forwards only rooms that joinChatRoom added,
        // and it adds only non-empty ids. The match is on the prefix, so the score room of every
        // sport goes to the match callback, not just the current one.
        if (roomId.startsWith("push_score_")) {
            if (matchCallBack != null) {
                matchCallBack.onMessage(roomId, topic, content);
            }
        } else if (SWITCH_ROOM.equals(roomId)) {
            if (imGraySwitchCallBack != null) {
                imGraySwitchCallBack.onMessage(roomId, content);
            }
        } else if (DOMAIN_ROOM.equals(roomId)) {
            if (domainUpdateCallBack != null) {
                domainUpdateCallBack.onMessage(roomId, content);
            }
        } else if (MEMBER_ROOM.equals(roomId)) {
            if (memberCallBack != null) {
                memberCallBack.onMessage(roomId, content);
            }
        } else if (ACTIVE_ROOM.equals(roomId)) {
            // Each callback is read once into a local, so the null check and the call use the same
            // object even if a setter runs in between.
            IReceiveAnchorInfoMessageCallBack anchor = anchorInfoCallBack;
            IReceiveActiveMessageCallBack active = activeCallBack;
            // A null or any other topic goes to the active-user callback. A room that matches no
            // branch above has its message dropped.
            if (TextUtils.equals("anchor", topic)) {
                if (anchor != null) {
                    anchor.onMessage(roomId, content);
                }
            } else if (active != null) {
                active.onMessage(roomId, content);
            }
        }
    }
}
