package com.sollavex.jrkq.jrkq2.model.vm;

import androidx.lifecycle.LifecycleOwner;

import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversation;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversationWrap;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The topic chat rooms: the list with their online counts, and entering one. */
public class TopicChatConversationManager {
    private static final TopicChatConversationManager INSTANCE = new TopicChatConversationManager();
    private final MaterialHttpApi api = new MaterialHttpApi();

    public static TopicChatConversationManager getInstance() {
        return INSTANCE;
    }

    /** Loads the room groups into {@code data} while {@code owner} lives. */
    public void registerDataObserver(LifecycleOwner owner, LiveDataWrap<List<TopicChatConversationWrap>> data) {
        api.getChatRooms(new LifecycleCallback<List<TopicChatConversationWrap>>(owner) {
            @Override
            public void onSuccess(List<TopicChatConversationWrap> groups) {
                data.setSuccess(groups);
            }

            @Override
            public void onFailed(int code, String msg) {
                data.setError(code, msg);
            }
        });
    }

    /** One list of rows: each group's title (when it has one) followed by its rooms. */
    public List<TopicChatConversation> adaptRecyclerViewList(List<TopicChatConversationWrap> groups) {
        List<TopicChatConversation> rows = new ArrayList<>();
        for (TopicChatConversationWrap group : groups) {
            if (group.title != null && !group.title.isEmpty()) {
                rows.add(TopicChatConversation.title(group.title));
            }
            if (group.list != null) {
                rows.addAll(group.list);
            }
        }
        return rows;
    }

    /** The room's IM room id from the server (kept on the conversation), on the main thread. */
    public Observable<String> goChatRoom(TopicChatConversation conversation) {
        return api.enterChatRoom(conversation.id)
                .doOnNext(roomId -> conversation.roomId = roomId)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
