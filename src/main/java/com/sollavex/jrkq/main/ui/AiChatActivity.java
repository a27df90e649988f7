/*
 * Keeps a plain-text chat log in one TextView. The send button calls ask. ask trims the input and
 * drops a blank question, clears the field and adds the user's line to the log. It then sends the
 * question and the intent's "showType" extra to LiveHttpApi.askAi. The answer is added to the log
 * as a second line. A failure only shows a toast.
 */
package com.sollavex.jrkq.main.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.common.api.httpapi.LiveHttpApi;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.main.R;

/** The AI assistant: each question goes to the server with the page's "showType" and its answer joins the talk. */
@Route(path = "/LIVE/AiChatActivity")
public class AiChatActivity extends SystemBarActivity {
    private final LiveHttpApi api = new LiveHttpApi();
    private TextView talkView;
    private EditText input;

    @Override
    public int getLayoutId() {
        return R.layout.ai_chat_activity;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.ai_chat_title_bar);
        titleBar.setCenterTitle(getString(R.string.ai_chat_title));
        titleBar.setListener((v, action, extra) -> finish());
        talkView = findView(R.id.ai_chat_talk);
        input = findView(R.id.ai_chat_input);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.ai_chat_send).setOnClickListener(v -> ask());
    }

    @Override
    protected void initData() {
    }

    private void ask() {
        // Trimming means a question of only spaces ends up empty and sends nothing.
        String question = input.getText().toString().trim();
        if (question.isEmpty()) {
            return;
        }
        // The field is cleared before the answer comes back, so the user can type the next
        // question at once.
        input.setText("");
        say(getString(R.string.ai_chat_me, question));
        // The intent's showType extra is used here; when it is missing, 0 is sent.
        api.askAi(question, getIntent().getIntExtra("showType", 0), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String answer) {
                say(getString(R.string.ai_chat_ai, answer));
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the question stays in the log with no answer under it, and the
                // server's message is shown as a toast.
                showToastMsgShort(msg);
            }
        });
    }

    private void say(String line) {
        // A newline goes only between lines, so the log never starts with a blank line: after "A",
        // adding "B" gives "A\nB".
        talkView.append(talkView.length() == 0 ? line : "\n" + line);
    }
}
