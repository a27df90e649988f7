/*
 * Forwards each chat-room error to the UpgradeActiveActivity it was built with, calling its static
 * handleChatRoomError so that activity's private error handling runs.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.api.OnError;

public final class ChatRoomErrorHandler implements OnError {
    public final UpgradeActiveActivity activity;

    public ChatRoomErrorHandler(UpgradeActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        UpgradeActiveActivity.handleChatRoomError(activity, error);
    }
}
