/*
 * Loads a topic, then pages through its comments, publishing the topic to topicResult and each
 * comment page to commentListResult; report-reason, praise, delete, follow and report requests go
 * out alongside. page is the next comment page to fetch and moves only in onComments. Callers call
 * loadTopicDetail or resetPage before the first loadComments, then call loadComments once per page
 * while hasMore holds.
 */
package com.sollavex.jrkq.jrkq1.ui.community.presenter;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.player.util.ToastUtils;
import com.sollavex.jrkq.base.user.bean.AttentionResult;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.api.ZonePersonalHttApi;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;
import com.sollavex.jrkq.jrkq1.ui.community.bean.TopicCommentGroup;
import com.sollavex.jrkq.jrkq1.ui.home.view.PublishCommentHelper;
import com.sollavex.jrkq.jrkq1.ui.personal.bean.community.ReportAuthorReason;

import java.util.List;

/**
 * A topic and its comments: the topic comes with its first page of comments, later pages are
 * loaded in the chosen order ("asc" oldest first, "desc" newest first) until a page comes back
 * short.
 */
public class TopicDetailVM extends BaseViewModel {
    public static final int PAGE_SIZE = 20;
    public final LiveDataWrap<TopicCommentGroup> topicResult = new LiveDataWrap<>();
    public final LiveDataWrap<List<CommunityPost>> commentListResult = new LiveDataWrap<>();
    public final LiveDataWrap<List<ReportAuthorReason>> reportReasonResult = new LiveDataWrap<>();
    private final CommunityHttpApi api = new CommunityHttpApi();
    private String topicId;
    private boolean toFirst;
    private String sortOrder = "asc";
    /**
     * The next comment page to request; 1 means the next answer is the first page.
     */
    private int page = 1;
    private boolean hasMore = true;

    public TopicDetailVM(@NonNull Application application) {
        super(application);
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean isToFirst() {
        return toFirst;
    }

    public void setToFirst(boolean toFirst) {
        this.toFirst = toFirst;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Changing the order does not reset paging; resetPage must follow for the new order to start
     * from page 1.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void resetPage() {
        page = 1;
        hasMore = true;
    }

    public void loadTopicDetail() {
        onScopeStart(api.topicDetail(topicId, new ScopeCallback<TopicCommentGroup>(this) {
            @Override
            public void onSuccess(TopicCommentGroup data) {
                // Paging is reset before the topic is published, so a loadComments made in
                // response starts at page 1 and reuses the group's comments.
                resetPage();
                topicResult.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                topicResult.setError(code, msg);
            }
        }));
    }

    /** The next page of comments; the first page is taken from {@code group} when it brought one. */
    public void loadComments(TopicCommentGroup group) {
        // On page 1, a group carrying comments answers without a request; a null group or a null
        // comment list falls through to fetching page 1 from the server.
        if (page == 1 && group != null && group.getComments() != null) {
            onComments(group.getComments());
            return;
        }
        // Each request carries the current sortOrder and page; a failure leaves page unchanged, so
        // the same page is asked for again.
        onScopeStart(api.comments(topicId, page, PAGE_SIZE, sortOrder, new ScopeCallback<List<CommunityPost>>(this) {
            @Override
            public void onSuccess(List<CommunityPost> data) {
                onComments(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                commentListResult.setError(code, msg);
            }
        }));
    }

    private void onComments(List<CommunityPost> comments) {
        for (CommunityPost comment : comments) {
            comment.setItemViewType(PublishCommentHelper.ITEM_TYPE_COMMENT);
        }
        page++;
        // A page shorter than PAGE_SIZE ends the paging: 20 comments keep hasMore true, while 7
        // set it false. Either way, page has already moved on.
        hasMore = comments.size() >= PAGE_SIZE;
        commentListResult.setSuccess(comments);
    }

    public void loadReportReasons() {
        onScopeStart(new ZonePersonalHttApi().reportReasons(ScopeCallback.into(this, reportReasonResult)));
    }

    public void likeTopic(int postId) {
        // Always sends a like, never an unlike; success changes nothing here and failure is only
        // logged.
        onScopeStart(api.praise(String.valueOf(postId), true, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.w("TopicDetailVM", "praise of " + postId + " failed: " + msg);
            }
        }));
    }

    /**
     * The caller's callback gets the answer directly; no LiveData here changes.
     */
    public void deletePost(String postId, ApiCallback<String> callback) {
        onScopeStart(api.delete(postId, callback));
    }

    public void attentionAction(int userId, boolean attention, ApiCallback<AttentionResult> callback) {
        onScopeStart(api.attention(userId, attention, callback));
    }

    /** Reports the post; {@code type} 1 for a community topic, 2 in the anchor zone. */
    public void report(ReportAuthorReason reason, Integer postId, int type) {
        // The server gets the reason's id and text along with the post id and type; the user sees
        // a toast either way, with the server's message on failure.
        onScopeStart(api.report(reason.getId(), reason.getReason(), postId, type, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showText(AppUtils.getString(R.string.personal_report_done));
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showText(msg);
            }
        }));
    }
}
