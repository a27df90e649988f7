/*
 * Runs the signature check for one received chat message and, when it passes, posts the message on
 * KEY_IMReceiveChatMessageObserver. A type 14 message whose userId equals the logged-in uid is
 * accepted without a check; every other message goes through CacheService.verifyChatMsg.
 */
package com.sollavex.jrkq1.app.service;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.live.ChatMsgBody;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;
import com.sollavex.jrkq7.loglib.Logan;

class ChatMsgVerifyTask extends RxAsyncTask<ChatMsgBody, Boolean> {

    final ChatMsgBody chatMsgBody;

    /**
     * body is handed to super, while chatMsgBody is kept for logging and posting; CacheService
     * passes the same object as both.
     */
    ChatMsgVerifyTask(ChatMsgBody chatMsgBody, ChatMsgBody body) {
        super(body);
        this.chatMsgBody = chatMsgBody;
    }

    @Override
    public Boolean doInThread(ChatMsgBody body) {
        //免验签，userId相同
        if (chatMsgBody.getMsgType() == 14 &&
                LoginManager.getUserInfo() != null &&
                chatMsgBody.getUserId().equals(LoginManager.getUserInfo().getUid() + "")) {
            return true;
        }
        // Verification uses the task input, while the log and the post below use the stored field.
        boolean result = CacheService.verifyChatMsg(body);
        if (chatMsgBody != null) {
            Logan.log(CacheService.TAG, "验签结果result=" + result + "//content=" + chatMsgBody.toString());
        }
        return result;
    }

    @Override
    public void doInUIThread(Boolean result) {
        if (result) {
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(chatMsgBody);
        }
    }
}
