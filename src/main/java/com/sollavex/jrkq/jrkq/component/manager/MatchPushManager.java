/*
 * Keeps one shared subscription to a push-service room, joining it through PushUtils and retrying
 * on failure or network loss. connect posts reconnectTask to the main-thread handler. The task
 * calls joinRoom with the stored roomId, whose callbacks either set connected or schedule another
 * attempt 20 seconds later. disconnect cancels pending retries, advances joinGeneration so late
 * callbacks from earlier joins are dropped, and leaves the room. A room id of "0" means no room:
 * joinRoom records it but sends nothing.
 */
package com.sollavex.jrkq.jrkq.component.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sollavex.jrkq.common.im.iminterface.ICallback;
import com.sollavex.jrkq.common.im.iminterface.PushUtils;
import com.sollavex.jrkq.jrkq.ui.r.ScoreRoomCallback;

/**
 * @description
 * 大厅比分推送
 */
public class MatchPushManager {

    private static MatchPushManager instance;

    /**
     * 大厅赛事比分接入状态
     */
    private boolean connected;

    /**
     * 大厅赛事比分接入进行监听获取数据
     */
    private String roomId = "0";

    /**
     * Bound to the main looper, so reconnectTask runs on the main thread whichever thread calls
     * connect or onNetworkChanged.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Advanced on disconnect so callbacks of joins started earlier are ignored.
     */
    private int joinGeneration;

    public static MatchPushManager getInstance() {
        if (instance == null) {
            synchronized (MatchPushManager.class) {
                if (instance == null) {
                    instance = new MatchPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 断开大厅赛事比分连接
     */
    public void disconnect() {
        // Cancelling a queued retry first stops it from rejoining after the disconnect.
        handler.removeCallbacks(reconnectTask);
        // Joins started earlier captured the old value, so a late success cannot set connected
        // back to true.
        joinGeneration++;
        leaveRoom(getRoomId());
        connected = false;
    }

    /**
     * 接入大厅赛事比分
     */
    public void connect() {

        if (isConnected()) {
            return;
        }
        // Removing before posting keeps at most one attempt queued, and it replaces a 20-second
        // delayed retry with an immediate one.
        handler.removeCallbacks(reconnectTask);
        handler.post(reconnectTask);
    }

    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // Checked again because a join may have succeeded between scheduling and running.
            if (isConnected()) {
                return;
            }

            Log.v("MatchPushManager", "尝试重连...");

            joinRoom(getRoomId());
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 大厅赛事比分接入加入房间
     */
    public void joinRoom(String roomId) {
        // Stored even when the join is skipped below, so later reconnect attempts use this id.
        this.roomId = roomId;
        Log.v("MatchPushManager", "开始连接房间:" + roomId);
        if (roomId.equals("0")) return;
        // Without a login the method returns without scheduling a retry, so a later connect or
        // network change must start another attempt.
        if (!PushUtils.getInstance().isLoggedIn()) {
            return;
        }
        // Captured so each callback can tell whether disconnect ran after this join started.
        final int generation = joinGeneration;
        PushUtils.getInstance().joinRoom(roomId, new ScoreRoomCallback(roomId) {
            @Override
            public void onFail(int errorCode) {
                if (generation != MatchPushManager.this.joinGeneration) {
                    return;
                }
                connected = false;
                // Retries after 20 × 1000 = 20000 ms, and the task joins the current roomId rather
                // than this callback's id.
                handler.postDelayed(reconnectTask, 20 * 1000);

                Log.v("MatchPushManager", "连接房间(失败):" + roomId);
            }

            @Override
            public void onSuccess() {
                if (generation != MatchPushManager.this.joinGeneration) {
                    return;
                }
                connected = true;

                Log.v("MatchPushManager", "连接房间(成功):" + roomId);
            }
        });
    }

    /**
     * 大厅赛事比分接入移除房间
     */
    public void leaveRoom(String roomId) {
        if (!PushUtils.getInstance().isLoggedIn()) {
            return;
        }

        PushUtils.getInstance().leaveRoom(roomId.toString(), new ICallback() {
            @Override
            public void onFail(int errorCode) {
                Log.v("MatchPushManager", "退出房间(失败):" + roomId.toString());
            }

            @Override
            public void onSuccess() {
                Log.v("MatchPushManager", "退出房间(成功):" + roomId.toString());
            }
        });

    }

    public void onNetworkChanged(boolean available) {
        Log.v("MatchPushManager", "网络发生改变 当前状态连接:" + available);

        // If the network comes back before the delay ends, connect removes this delayed task and
        // posts an immediate attempt, since connected is now false.
        if (!available) {
            connected = false;
            handler.postDelayed(reconnectTask, 20 * 1000);
        } else {
            connect();
        }
    }
}
