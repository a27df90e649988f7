/*
 * Shows a chat room's messages and lets the user post to it. The room id from the arguments is the
 * roomId parameter both for loading messages and for sending. The input bar is shown only when a
 * "params" argument is present. A successful send clears the box and reloads the list through
 * initData(), and the pending send is disposed when the view goes away.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.common.utils.ErrorUtil;
import com.sollavex.jrkq.jrkq.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * A match's chat room (arguments "LIVE_CHAT_ROOM_ID", optional "LIVE_CHAT_ROOM_TITLE" and
 * "params"): its messages (sender, text, time) and, when the page hands params (chat enabled), a
 * box to send one.
 */
@Route(path = "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
public class MatchLiveChatFragment extends MatchRowsFragment {
    public static final String CHAT_MESSAGES_URL = "api/live/chat/messages";
    public static final String CHAT_SEND_URL = "api/live/chat/send";
    /**
     * Holds the most recent send so that onDestroyView can cancel it; each send overwrites it.
     */
    private Disposable sending;

    /**
     * The params value is only tested for null to decide whether chat input is shown; its content
     * is not read in this class.
     */
    public static MatchLiveChatFragment newInstance(String roomId, Serializable params) {
        Bundle args = new Bundle();
        args.putString("LIVE_CHAT_ROOM_ID", roomId);
        args.putSerializable("params", params);
        MatchLiveChatFragment fragment = new MatchLiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_live_chat_fragment;
    }

    @Override
    protected String getPath() {
        return CHAT_MESSAGES_URL;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", requireArguments().getString("LIVE_CHAT_ROOM_ID"));
        return params;
    }

    @Override
    protected void initView() {
        super.initView();
        // A null "params", as when newInstance gets null, hides the whole input bar and leaves the
        // room read-only.
        findView(R.id.match_chat_input_bar).setVisibility(requireArguments().getSerializable("params") == null ? View.GONE : View.VISIBLE);
        findView(R.id.match_chat_send).setOnClickListener(v -> send());
    }

    private void send() {
        EditText input = findView(R.id.match_chat_input);
        String text = input.getText().toString().trim();
        // Whitespace-only input trims to empty, so it shows the prompt toast and sends nothing.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入聊天内容");
            return;
        }
        // Posts roomId and the trimmed text as a form. The answer is parsed as a plain Object
        // because only success matters, and it is observed on the main thread because the
        // callbacks touch views.
        sending = new BaseHttpApi().getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + CHAT_SEND_URL))
                .add("roomId", requireArguments().getString("LIVE_CHAT_ROOM_ID")).add("content", text)
                .asParser(new ResponseParser<Object>(Object.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    input.setText("");
                    // Reloads the messages so the one just sent appears.
                    initData();
                }, e -> ToastUtils.show(ErrorUtil.getErrorMessage(new ErrorInfo(e).getErrorMsg())));
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps the callbacks from touching the input view after the view is destroyed.
        if (sending != null) {
            sending.dispose();
        }
        super.onDestroyView();
    }
}
