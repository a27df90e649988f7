package com.sollavex.jrkq.jrkq1.ui.home.view;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;

/**
 * Publishes a comment on a post (replyId = the post) or a reply to a comment (replyId = the
 * comment). The result goes to the listener with the request code the caller set: the new comment
 * on success, else the server's message.
 */
public class PublishCommentHelper {

    public interface OnPublishResultListener {
        void onResult(int state, int code, Object data);
    }

    /** The row type of a comment under its post. */
    public static final int ITEM_TYPE_COMMENT = 1;
    private final Activity activity;
    private final int commentType;
    private String postId;
    private String replyId;
    private int requestCode;
    private OnPublishResultListener listener;

    public PublishCommentHelper(Activity activity, int commentType) {
        this.activity = activity;
        this.commentType = commentType;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setOnPublishResultListener(OnPublishResultListener listener) {
        this.listener = listener;
    }

    public void publish(String content) {
        int state = requestCode;
        new CommunityHttpApi().comment(postId, replyId, content, commentType, new LifecycleCallback<CommunityPost>((LifecycleOwner) activity) {
            @Override
            public void onSuccess(CommunityPost data) {
                data.setItemViewType(ITEM_TYPE_COMMENT);
                if (listener != null) {
                    listener.onResult(state, 200, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (listener != null) {
                    listener.onResult(state, code, msg);
                }
            }
        });
    }
}
