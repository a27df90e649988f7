/*
 * Opens AiChatActivity through its ARouter path with showType 1, types a question and taps send.
 * The test then expects the talk view to hold the exact two-line transcript "我：question" and
 * "AI：answer", and a chat POST to the server whose logged form carries showType=1.
 */
package com.sollavex.jrkq.main.ui;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.main.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AI assistant the account tab opens: a question goes out with the page's showType and the answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class AiChatActivityTest {

    @Test
    public void asksTheQuestionAndShowsTheAnswer() throws Exception {
        AppHost host = new AppHost();
        // Navigation is started from the application context rather than from an activity, so the
        // test waits for the chat screen to come to the top.
        ARouter.getInstance().build("/LIVE/AiChatActivity").withInt("showType", 1).navigation(RuntimeEnvironment.getApplication());
        assertTrue(host.waitUntil(() -> host.top() instanceof AiChatActivity));
        AiChatActivity chat = (AiChatActivity) host.top();
        ((EditText) chat.findViewById(R.id.ai_chat_input)).setText("曼城能赢吗");
        chat.findViewById(R.id.ai_chat_send).performClick();
        TextView talk = chat.findViewById(R.id.ai_chat_talk);
        // getText returns a CharSequence, so contentEquals compares the characters whatever type
        // the text view holds.
        assertTrue(host.waitUntil(() -> "我：曼城能赢吗\nAI：主队近五场三胜".contentEquals(talk.getText())));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/live/ai/chat") && r.contains("showType=1")));
    }
}
