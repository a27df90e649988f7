/*
 * Inflates a bottom bar with an input view, a collect toggle and a share button, and routes their
 * taps. bindData stores the post and reply ids and sets the collect and comment state. A tap on
 * the input reports those ids to the input listener, but only while writing is allowed. collect
 * sends a collect or uncollect request, and only a successful answer flips the toggle. Sharing
 * needs the view's context to be an Activity, and collecting casts that context to LifecycleOwner.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.sharesdk.ShareSdkUtils;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;

/**
 * The bottom bar of a topic: the comment input (closed while comments are off or the topic is not
 * reviewed), praise, collect and share.
 */
public class TopicDetailBottomLayout extends LinearLayout {

    public interface OnCollectListener {
        void onCollect(boolean isCollect);
    }

    public interface OnInputListener {
        void onInput(String postId, String replyId);
    }

    private final TextView inputView;
    private final View collectView;
    private OnCollectListener collectListener;
    private OnInputListener inputListener;
    private ShareSdkParamBean shareParam;
    private String postId;
    private String replyId;
    private int commentType;
    /**
     * Starts true, so the input works before any status is set. setWriteComment and bindData
     * update it.
     */
    private boolean writable = true;

    public TopicDetailBottomLayout(Context context) {
        this(context, null);
    }

    public TopicDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.topic_detail_bottom, this, true);
        inputView = findViewById(R.id.topic_bottom_input);
        collectView = findViewById(R.id.topic_bottom_collect);
        inputView.setOnClickListener(v -> {
            // Taps before bindData has supplied a postId are ignored.
            if (writable && inputListener != null && postId != null) {
                inputListener.onInput(postId, replyId);
            }
        });
        collectView.setOnClickListener(v -> collect());
        findViewById(R.id.topic_bottom_share).setOnClickListener(v -> {
            // A view created with a context that is not an Activity does nothing on share, as does
            // one with no share parameter set.
            if (shareParam != null && getContext() instanceof Activity) {
                ShareSdkUtils.share((Activity) getContext(), shareParam);
            }
        });
    }

    /** commentStatus 0 allows comments; an unreviewed topic takes no comments or collects. */
    public void bindData(int commentStatus, String postId, String replyId, boolean favorites, boolean reviewed) {
        this.postId = postId;
        this.replyId = replyId;
        collectView.setSelected(favorites);
        // An unreviewed topic disables the toggle, but its selected state still shows the
        // favorites flag.
        collectView.setEnabled(reviewed);
        // An unreviewed topic passes 1, which closes the input whatever commentStatus says.
        setWriteComment(reviewed ? commentStatus : 1);
    }

    public void setTextHint(String hint) {
        inputView.setHint(hint);
    }

    /** 0: comments open; else the input is closed. */
    public void setWriteComment(int status) {
        // Only 0 opens the input; for example, status 2 leaves writable false.
        writable = status == 0;
        inputView.setEnabled(writable);
        if (!writable) {
            // The closed hint replaces the current hint. Reopening with status 0 leaves it in
            // place until setTextHint is called.
            inputView.setHint(R.string.topic_comment_closed);
        }
    }

    public void setCollectionVisibility(boolean visible) {
        collectView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setOnCollectListener(OnCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setShareSdkParamBean(ShareSdkParamBean shareParam) {
        this.shareParam = shareParam;
    }

    private void collect() {
        if (postId == null) {
            return;
        }
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin(getContext());
            return;
        }
        // Asks for the opposite of the current selection. A selected (collected) toggle therefore
        // sends an uncollect.
        boolean collect = !collectView.isSelected();
        // commentType is 0 unless setCommentType was called. The context must be a LifecycleOwner
        // for this cast, and the callback is bound to that owner's lifecycle.
        new CommunityHttpApi().collect(postId, collect, commentType, new LifecycleCallback<String>((LifecycleOwner) getContext()) {
            @Override
            public void onSuccess(String data) {
                // The toggle changes only after the server confirms. On failure it keeps its old
                // state and the server message is shown as a toast.
                collectView.setSelected(collect);
                if (collectListener != null) {
                    collectListener.onCollect(collect);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showText(msg);
            }
        });
    }
}
