/*
 * Abstract ICallback base that only stores the room id given to its constructor.
 */
package com.sollavex.jrkq.jrkq.ui.r;

import com.sollavex.jrkq.common.im.iminterface.ICallback;

public abstract class ScoreRoomCallback implements ICallback {

    private String roomId;

    public ScoreRoomCallback(String roomId) {
        this.roomId = roomId;
    }
}
