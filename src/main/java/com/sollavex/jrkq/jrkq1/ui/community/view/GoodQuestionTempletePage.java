/*
 * Shows one community topic post with its comment thread as an activity. initVM copies the topic
 * id and scroll flag from the intent into TopicDetailVM, initView wires the title bar, bottom bar
 * and input box, and initData asks the view model for the topic detail and the report reasons.
 * When topicResult arrives, the header, share data and floating-window button are bound, the list
 * is rebuilt as the post followed by a comment-root row, and comments are requested; each
 * commentListResult page is appended after those rows. The shared items list, the isSorting flag
 * and clickedPosition/clickedPostId tie together the sort, reply and refresh paths. Likes,
 * follows, sharing, reports, deletions and floating-window entries are handled from the title bar,
 * bottom bar and adapter clicks, and LiveEventBus events keep counts and like state in step with
 * other screens.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.base.user.bean.AttentionResult;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.widget.input.SimpleInputView;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.circle.ui.activity.ConfirmAccountActivity;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.data.bean.VoteItem;
import com.sollavex.jrkq.common.dialog.CommonTipSingleDialog;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.manager.levitation.suspension.SuspensionData;
import com.sollavex.jrkq.common.manager.levitation.suspension.SuspensionManager;
import com.sollavex.jrkq.common.manager.levitation.suspension.SuspensionWindow;
import com.sollavex.jrkq.common.sharesdk.ShareSdkParamBean;
import com.sollavex.jrkq.common.sharesdk.ShareSdkUtils;
import com.sollavex.jrkq.common.sharesdk.TopicDetailShareDialog;
import com.sollavex.jrkq.common.sharesdk.system.SystemShareManager;
import com.sollavex.jrkq.common.utils.CommondUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.DialogInterface;
import com.sollavex.jrkq.common.widget.FollowLayout;
import com.sollavex.jrkq.common.widget.FollowLayout1;
import com.sollavex.jrkq.common.widget.Selector;
import com.sollavex.jrkq.common.widget.dialog.ConfirmCancleDialog;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommentRootBean;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.helper.PersonalInfoHelper;
import com.sollavex.jrkq.jrkq1.ui.community.adapter.TopicDetailAdapter;
import com.sollavex.jrkq.jrkq1.ui.community.bean.DeleteTopicDetial;
import com.sollavex.jrkq.jrkq1.ui.community.bean.TopicCommentGroup;
import com.sollavex.jrkq.jrkq1.ui.community.data.CommunityBlockBean;
import com.sollavex.jrkq.jrkq1.ui.community.presenter.TopicDetailVM;
import com.sollavex.jrkq.jrkq1.ui.community.presenter.VotePresenter;
import com.sollavex.jrkq.jrkq1.ui.detail.SplashDynamicActivity;
import com.sollavex.jrkq.jrkq1.ui.event.InforCommentCountEvent;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.ui.home.view.PublishCommentHelper;
import com.sollavex.jrkq.jrkq1.ui.home.widget.DeleteImgDialog;
import com.sollavex.jrkq.jrkq1.ui.personal.bean.community.ReportAuthorReason;
import com.sollavex.jrkq.jrkq1.ui.personal.view.EditSelectSchoolActivity;
import com.sollavex.jrkq.jrkq1.utils.ShareTextUitl;
import com.sollavex.jrkq.jrkq1.widget.CompatibleScrollView;
import com.sollavex.jrkq.jrkq1.widget.OnVoteItemClickListener;
import com.sollavex.jrkq.jrkq1.widget.TipOffDialog;
import com.sollavex.jrkq.jrkq1.widget.TopicCommentDialog;
import com.sollavex.jrkq.jrkq1.widget.TopicDetailBottomLayout;
import com.sollavex.jrkq.jrkq1.widget.VoteLayout;
import com.sollavex.jrkq.jrkq1.widget.listener.OnElementClickListener2;
import com.sollavex.jrkq.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 精品问答模板页面
 */
@Route(path = "/INFORMATION/GoodQuestionTempletePage")
public class GoodQuestionTempletePage extends RVBaseActivity {
    /**
     * Holds the topic post at index 0 and the comment-root row at index 1, followed by comment
     * pages. The commentListResult observer adds pages to this list and then only notifies the
     * adapter of the inserted range, so the adapter must keep showing the list it was given
     * through setNewData.
     */
    List<MultiItemEntity> items = new ArrayList<>();
    /**
     * 是否以主播身份进入
     */
    private boolean isAnchor;
    /**
     * 是否排序操作中
     */
    private boolean isSorting;
    /**
     * 话题点赞数
     */
    private int likeCount = 0;
    /**
     * 话题评论数
     */
    private int commentCount = 0;
    /**
     * 点赞栏：赞icon
     */
    private ImageView likeIcon;
    /**
     * 点赞栏：赞数
     */
    private TextView likeCountView;
    /**
     * 返回按钮
     */
    private ImageView backIcon;
    /**
     * 分享按钮
     */
    private ImageView shareIcon;
    /**
     * 悬浮窗按钮
     */
    private ImageView suspensionIcon;
    /**
     * 用于跟踪滚动操作
     */
    private CompatibleScrollView scrollView;
    /**
     * 评论输入框
     */
    private SimpleInputView inputView;
    /**
     * 评论发布辅助类
     */
    private PublishCommentHelper publishHelper;
    /**
     * Report dialog. Its reasons arrive through updateReportReasons, and reportComment decides
     * whether a chosen reason reports a comment or the topic.
     */
    private TipOffDialog tipOffDialog;
    /**
     * Comment being reported. The long-press menu sets it to the pressed comment, and the share
     * menu's report item sets it to null, which makes the report target the topic id.
     */
    private CommunityPost reportComment;
    /**
     * Long-press menu for one comment. onItemLongClick builds its three entries, and its listener
     * reads position 0 as reply, 1 as copy and 2 as delete or report, so both places must keep the
     * same order.
     */
    private TopicCommentDialog commentDialog;
    private CommonTitleBar titleBar;
    /**
     * 当前话题
     */
    private CommunityPost topicPost = new CommunityPost();
    /**
     * 当前话题的头部数据
     */
    private CommunityPost parentPost;
    /**
     * 底部栏输入布局
     */
    private TopicDetailBottomLayout bottomLayout;

    private TopicDetailAdapter adapter;
    private TopicDetailVM topicViewModel;
    /**
     * Read from the "commentType" intent extra in initView, default 0, and passed to both
     * PublishCommentHelper and the bottom bar.
     */
    private int commentType = 0;
    private ImageView avatarView;
    private TextView nicknameView;
    private ImageView leftAltIcon;
    /**
     * Title bar follow button. bindHeader hides it, a successful follow hides it, and a successful
     * unfollow shows it again.
     */
    private FollowLayout followLayout;
    private LinearLayout rightStatsLayout;
    private LinearLayout rightExtraLayout;
    /**
     * Title bar order selector. Index 1 stands for "desc" and index 0 for "asc", matching
     * topicViewModel.getSortOrder() wherever the selector is set.
     */
    private Selector sortSelector;
    /**
     * Title bar spinner. The selector's click path shows it, and commentListResult hides it when
     * it clears isSorting.
     */
    private ProgressBar loadingBar;
    private View headerDivider;
    /**
     * 话题作者id
     */
    private int authorId;
    /**
     * Built in bindShareParam once a topic has loaded. While it is null the share button shows an
     * error toast instead of the share dialog.
     */
    private ShareSdkParamBean shareParam;
    private PlaceholderView placeholderView;
    /**
     * 点击回复的评论所在位置
     */
    private int clickedPosition;
    /**
     * Id of the comment at clickedPosition when a 1002 reply started. It is compared with the item
     * at that position before the row is changed, so a list that changed meanwhile does not update
     * the wrong comment.
     */
    private int clickedPostId;
    /**
     * Comment chosen by the last long press. A 1001 reply whose replyId is not the topic id opens
     * this comment's detail page instead of being inserted here.
     */
    private CommunityPost pendingReplyPost = null;
    private int pendingPosition = 0;
    /**
     * Created with the adapter in createAdapter. It handles vote clicks and the results of request
     * code 10086.
     */
    private VotePresenter<CommunityPost> votePresenter;
    private CommunityBlockProvider communityBlockProvider;
    /**
     * Created in initData with 2 in anchor mode and 1 otherwise, and shown from a comment's
     * R.id.nbj child view.
     */
    private NewsCommentBlockProvider commentBlockProvider;
    /**
     * 列表最近一次触摸的坐标
     */
    private int touchX;
    private int touchY;

    /**
     * 点赞数+1并显示
     *
     * @param countView 点赞数view
     * @return +1后的点赞数
     */
    private int increaseCounter(Object countView) {
        // Starts at 1, so a null or non-TextView tag still reports one like without touching any
        // view.
        int likeCount = 1;
        if (countView != null && countView instanceof TextView) {
            String count = ((TextView) countView).getText().toString();
            try {
                // An empty count text is read as zero, so the first like on a post whose count was
                // shown as "" becomes 1.
                if (TextUtils.isEmpty(count)) {
                    count = "0";
                }
                // Example: text "12" parses to 12, becomes 13, is shown through formatCount and
                // returned. Text that Integer.valueOf cannot parse lands in the catch, which
                // returns 1 and leaves the view text unchanged.
                likeCount = Integer.valueOf(count);
                likeCount++;
                ((TextView) countView).setText(CommondUtil.formatCount(likeCount, mContext));
                ((TextView) countView).setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
                likeCount = 1;
            }
        }
        return likeCount;
    }

    //关注或取消关注作者
    private void toggleAttention(View targetView, CommunityPost post) {
        // The requested state is the opposite of the clicked view's selection, so a selected
        // (following) view sends an unfollow. The callback reads isSelected again before any view
        // changes, so it computes the same value.
        topicViewModel.attentionAction(StringParser.toInt(post.getUserId()), !targetView.isSelected(), new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                boolean isFollow = !targetView.isSelected();
                //更改关注按钮状态，局部刷新
                followLayout.setSelected(isFollow);
                //刷新header上关注按钮
                FollowLayout1 headFollow = (FollowLayout1) adapter.getViewByPosition(0, R.id.c0);
                headFollow.setSelected(isFollow);
                post.setAttention(isFollow);
                ToastUtils.showShort(getString(isFollow ? R.string.za : R.string.zj));
                // A new follow hides the title bar button, and an unfollow shows it again.
                if (isFollow) {
                    followLayout.setVisibility(View.GONE);
                } else {
                    followLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(getString(R.string.aw));
            }
        });
    }

    /**
     * 回复评论
     *
     * @param post     被回复的评论
     * @param postType 发布请求类型
     */
    private void replyToPost(CommunityPost post, int postType) {
        //发送评论判断是否已登录
        if (LoginManager.isLogin()) {
            // Post id and reply id are both the target comment's id. onPublishResult branches on
            // state values 1001 and 1002, the same codes callers pass as postType.
            publishHelper.setRequestCode(postType);
            publishHelper.setPostId(post.getId());
            publishHelper.setReplyId(post.getId());
            // Without a login the reply is not started and the login page opens instead.
            inputView.postDelayed(() -> showInput(), 50);
        } else {
            NavigateToDetailUtil.toLogin(this);
        }
    }

    private void openUserProfile(String userId) {
        // Passes 4 when the page was opened in anchor mode and 1 otherwise.
        NavigateToDetailUtil.toUserDetail(this, userId, isAnchor ? 4 : 1);
    }

    private void updateEmptyState(boolean hasComment) {
        // Callers pass true when the adapter holds more than two entries, that is, at least one
        // comment after the post and comment-root rows. Both branches set the bottom hint and
        // change the R.id.nw7 view inside row 1 from a posted runnable, so the change happens
        // after pending layout; a missing row is caught and logged.
        if (hasComment) {
            placeholderView.setVisibility(View.GONE);
            bottomLayout.setTextHint(getString(R.string.pc));
            bottomLayout.setWriteComment(0);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View tipView = adapter.getViewByPosition(1, R.id.nw7);
                        tipView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            //显示占位图
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.setEmptyText(getString(R.string.pm));
            // The empty branch also ends the loading state, so a topic with no comments does not
            // keep the loader visible.
            setLoading(false);
            //设置底部输入栏状态
            bottomLayout.setTextHint(getString(R.string.hf));
            bottomLayout.setWriteComment(0);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View tipView = adapter.getViewByPosition(recyclerView, 1, R.id.nw7);
                        tipView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void updateSuspensionIcon(ImageView suspensionBtn, CommunityPost post) {
        // Picks one of three icons: this post is already floated, the float list is at its
        // five-entry limit, or an entry can be added. The limit of five matches the check in
        // bindSuspensionButton's click handler.
        if (post != null && SuspensionManager.getInstance().contains(String.valueOf(post.getId()))) {
            suspensionBtn.setImageResource(R.drawable.rhu);
        } else if (SuspensionManager.getInstance().size() >= 5) {
            suspensionBtn.setImageResource(R.drawable.rhs);
        } else {
            suspensionBtn.setImageResource(R.drawable.rhp);
        }
    }

    //当前用户是否为资讯管理员
    private boolean isNewsAdmin() {

        // Reads the stored personal info; a flag equal to 1 is passed to the share dialog as the
        // admin flag.
        return 1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin();
    }

    /**
     * 判断userId是否为当前登录用户
     *
     * @return true 用户id和当前登录用户相等
     */
    private boolean isCurrentUser(long userId) {
        // Ids below 1 never match, and a current id of 0 means nobody is logged in, so both return
        // false. Example: userId 0 gives false; current id 42 and userId 42 gives true; current id
        // 42 and userId 7 gives false.
        if (userId < 1) {

            return false;
        }
        long currentId = LoginManager.getUserId();
        //未登陆
        if (currentId == 0) {

            return false;
        }

        return currentId == userId;
    }

    //话题评论
    private void showCommentInput(String postId, String replyId) {
        // Entry point from the bottom bar: starts a topic-level reply with request code 1001, the
        // code onPublishResult inserts straight into the list when its replyId equals the topic
        // id.
        publishHelper.setPostId(postId);
        publishHelper.setReplyId(replyId);
        publishHelper.setRequestCode(1001);
        inputView.setVisibility(View.VISIBLE);
        inputView.showInput();
    }

    /**
     * 打开输入框
     */
    private void showInput() {
        inputView.setVisibility(View.VISIBLE);
        inputView.showInput();
    }

    /**
     * 隐藏输入框
     */
    private void hideInput() {
        inputView.setVisibility(View.GONE);
    }

    /**
     * 点赞
     *
     * @param clickView
     */
    private void onLikeBottomClicked(View clickView) {
        VibratorManager.INSTANCE.vibrate();
        //判断是否为登录用户
        if (LoginManager.isLogin()) {
            // Only reviewed topics can be liked. The count view is stored as the icon's tag
            // because toggleLike finds the counter through the clicked view's tag.
            if (topicPost.isReviewed()) {
                likeIcon.setTag(likeCountView);
                toggleLike(topicPost, likeIcon);
            }
        } else {
            NavigateToDetailUtil.toLogin(GoodQuestionTempletePage.this);
        }
    }

    /**
     * 处理评论发布结果
     */
    private void onPublishResult(int state, int code, Object data) {
        // Every result hides and clears the input first, whatever its state or data.
        hideInput();
        inputView.clearInput();
        if (state == 1001) {
            if (data instanceof CommunityPost) {
                try {
                    CommunityPost newsComment = (CommunityPost) data;
                    // A reply whose replyId equals the topic id is a top-level comment and goes
                    // into this list; any other reply opens pendingReplyPost's detail page
                    // instead.
                    if (topicViewModel.getTopicId().equals("" + newsComment.getReplyId())) {
                        // Index 2 is the first slot after the post and comment-root rows, so in
                        // descending order the new comment appears at the top of the comments;
                        // otherwise it goes to the end.
                        if (Objects.equals(topicViewModel.getSortOrder(), "desc")) {
                            adapter.addData(2, newsComment);
                        } else {
                            adapter.addData(newsComment);
                        }
                        // More than two entries means at least one comment row now exists below
                        // the two fixed rows.
                        if (adapter.getData().size() > 2) {
                            updateEmptyState(true);
                        } else {
                            updateEmptyState(false);
                        }
                    } else {
                        openDetail(pendingReplyPost, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (state == 1002) {
                    if (data instanceof CommunityPost) {
                        CommunityPost childItem = (CommunityPost) data;
                        // Only a reply started on a comment with no replies arrives here (see the
                        // R.id.nbg child click). The saved position must still hold the saved id;
                        // then the count becomes 1 because the comment had none before.
                        CommunityPost hostCommentItem = (CommunityPost) adapter.getItem(clickedPosition);
                        if (hostCommentItem != null && StringParser.toInt(hostCommentItem.getId()) == clickedPostId) {
                            View hostCommentItemView = adapter.getViewByPosition(recyclerView, clickedPosition, R.id.nbg);
                            TextView commentCountView = hostCommentItemView.findViewById(R.id.nba);
                            //二级评论数置为1
                            hostCommentItem.setSonNum(1);
                            commentCountView.setText(getString(R.string.lu) + CommondUtil.formatReplyCount(1, GoodQuestionTempletePage.this) + getString(R.string.ls));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //提交评论
    private void submitComment(String content) {
        publishHelper.publish(content);
    }


    /**
     * 跳转到话题圈
     *
     * @param item
     * @param view
     */
    private void openCircle(CommunityPost item, View view) {
        // Opens the circle the post belongs to, by its circle id.
        ConfirmAccountActivity.start(this, item.getCircleId());
    }

    private void onFollowClicked(CommunityPost item, View clickedView) {
        // A selected button means the user already follows, so an unfollow asks for confirmation
        // first; a follow is sent at once.
        if (clickedView.isSelected()) {
            ConfirmCancleDialog cancleDialog = new ConfirmCancleDialog(GoodQuestionTempletePage.this,
                    ShareTextUitl.getUnfollowTip(item.getNickname()), getString(R.string.pr),
                    (dialog, isResult) -> {
                        if (isResult) {
                            toggleAttention(clickedView, item);
                        }
                    });
            cancleDialog.show();
        } else {
            toggleAttention(clickedView, item);
        }

    }

    private void onAvatarClicked(CommunityPost post, View view) {
        openUserProfile(post.getUserId() + "");
    }


    /**
     * 点赞
     *
     * @param clickView
     * @param item
     */
    private void toggleLike(CommunityPost item, View clickView) {
        // Only switches a like on; tapping an already liked view does nothing. The counter view
        // comes from clickView's tag, so callers must set it, and a missing tag makes
        // increaseCounter return 1.
        boolean hasLike = clickView.isSelected();
        if (!hasLike) {
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this);
            } else {
                //点赞
                clickView.setSelected(!hasLike);
                int count = increaseCounter(clickView.getTag());
                item.setLike(clickView.isSelected());

                item.setLikeCount(count);
                //上报点赞
                topicViewModel.likeTopic(StringParser.toInt(item.getId()));
                clickView.startAnimation(AnimationUtils.loadAnimation(GoodQuestionTempletePage.this, R.anim.anim_dianzan));
            }
        }
    }

    //跳转到评论详情
    private void openDetail(CommunityPost item, View clickView) {
        // Passes the whole post as the TOPIC extra, which putExtra accepts only because
        // CommunityPost is Serializable or Parcelable, plus the anchor flag.
        Intent intent = new Intent(this, SplashDynamicActivity.class);
        intent.putExtra("TOPIC", item);
        intent.putExtra("isFormAnchor", isAnchor);
        startActivity(intent);
    }

    private void toggleSort() {
        // A sort already waiting for its first page ignores further toggles.
        if (isSorting) {
            return;
        }

        // Flips the view model's order. The selector is then set from the new order.
        // isSorting blocks further sort clicks until the comment list result arrives.
        if ("desc".equals(topicViewModel.getSortOrder())) {
            topicViewModel.setSortOrder("asc");

        } else {
           topicViewModel.setSortOrder("desc");

        }

        // The adapter flag and the selector both follow the new order, so the title bar and the
        // list agree.
        isSorting = true;
        adapter.setDescOrder("desc".equals(topicViewModel.getSortOrder()));
        sortSelector.setSelectItemNoAction("desc".equals(topicViewModel.getSortOrder()) ? 1 : 0);
        // The page is reset before hasMore is checked, so the check asks about the first page of
        // the new order. The spinner inside row 1 (R.id.l0) stays visible until commentListResult
        // clears isSorting and hides it.
        topicViewModel.resetPage();
        if (topicViewModel.hasMore()) {
            try {
                ProgressBar loadingBar = (ProgressBar) adapter.getViewByPosition(1, R.id.l0);
                loadingBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadNextPage();
        }
    }

    private void openMedia(CommunityPost item, View clickView) {
        // Opens the post's video with its image url passed alongside.
        NavigateToDetailUtil.openVideo(this, item.getVideoUrl(), item.getImgUrl());
    }


    //绑定标题栏的作者信息、点赞数和话题圈
    private void bindHeader(CommunityPost p) {
        //隐藏标题栏的关注按钮
        followLayout.setVisibility(View.GONE);
        // Also stores likeCount and commentCount: the KEY_TOPIC_LIKE listener adds to likeCount,
        // and the comment-root row is built with commentCount.
        ImgLoadUtil.loadAvatar(this, p.getHeadImgUrl(), avatarView);
        nicknameView.setText(p.getNickname());
        followLayout.setSelected(p.isAttention());
        this.likeCount = p.getLikeCount();
        // A zero like count shows empty text rather than 0; increaseCounter reads empty text as 0,
        // so a later like shows 1.
        likeCountView.setText(p.getLikeCount() > 0 ? CommondUtil.formatCount(p.getLikeCount(), mContext) : "");
        likeCountView.setSelected(p.isLike());
        likeIcon.setImageResource(p.isLike() ? R.drawable.rdx : R.drawable.rdv);
        likeIcon.setSelected(p.isLike());
        commentCount = p.getSonNum();
        // The center view shows the circle only when the post has a circle name, and tapping its
        // R.id.n6l area opens that circle.
        if (titleBar.getCenterCustomView() != null) {
            boolean needShowTopic = !TextUtils.isEmpty(p.getCircleName());
            titleBar.getCenterCustomView().setVisibility(needShowTopic ? View.VISIBLE : View.GONE);
            if (needShowTopic) {
                ImageView circle = titleBar.getCenterCustomView().findViewById(R.id.n6b);
                TextView circleName = titleBar.getCenterCustomView().findViewById(R.id.i);
                ImageView circleV = titleBar.getCenterCustomView().findViewById(R.id.n6n);
                ImgLoadUtil.loadImage(getContext(), p.getCircleIcon(), circle);
                circleName.setText(p.getCircleName());
                circleV.setImageResource(R.drawable.rnw);
                titleBar.getCenterCustomView().findViewById(R.id.n6l).setOnClickListener(view -> openCircle(p, view));
            }
        }
    }

    /**
     * 绑定分享
     *
     * @param p
     */

    private void bindShareParam(CommunityPost p) {
        try {
            String shareImage = p.getImgUrl();
            // Falls back to the first entry of the post's image list when there is no main image
            // url.
            if (shareImage == null && p.getPostImgLists() != null && !p.getPostImgLists().isEmpty()) {
                shareImage = (String) p.getPostImgLists().get(0);
            }
            // topicPost and shareParam are set after the image lookup. If imgUrl is null and the
            // image list is empty, the share image stays null. A null shareParam
            // later makes the share button show the error toast.
            topicPost = p;
            shareParam = new ShareSdkParamBean(ShareTextUitl.getShareTitle(p.getContent()),p.getWebShareUrl(), p.getContent(), shareImage, p.getWebShareUrl(), p.getId(),"2");
            // The bottom bar gets the comment status, the post id as both post and reply id, and
            // the favourite and reviewed flags. An exception anywhere in this block is logged, and
            // fields set before it keep their new values.
            bottomLayout.bindData(p.getCommentStatus(),p.getId()+"",p.getId()+"",p.isFavorites(),p.isReviewed());
            bottomLayout.setShareSdkParamBean(shareParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void bindSuspensionButton(CommunityPost p) {
        // The icon is set now and recomputed in onResume for the loaded topic.
        ImageView suspensionBtn = titleBar.getRightCustomView().findViewById(R.id.n4i);
        updateSuspensionIcon(suspensionBtn, p);
        suspensionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the floating-window permission check passes, or when
                // there is no post.
                if (!SuspensionWindow.checkPermission(GoodQuestionTempletePage.this)) {
                    return;
                }
                if (p == null) {
                    return;
                }
                // Tapping an entry that is already floated removes it and resets the icon to the
                // addable state.
                if (SuspensionManager.getInstance().contains(p.getId())) {
                    SuspensionManager.getInstance().remove(String.valueOf(p.getId()));
                    suspensionBtn.setImageResource(R.drawable.rhp);
                } else {
                    // At five entries a notice is shown instead of adding, and closing it shows
                    // the floating window.
                    if (SuspensionManager.getInstance().size() >= 5) {
                        CommonTipSingleDialog dialog = new CommonTipSingleDialog(getContext(), "浮窗已满，清理后继续新增");
                        dialog.setOnCloseListener(new CommonTipSingleDialog.OnCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean confirm) {
                                SuspensionWindow.getInstance().show();
                            }
                        });
                        dialog.show();
                    } else {
                        // A new entry records the post's id, avatar, content and the current time,
                        // then the activity finishes.
                        SuspensionData sdata = new SuspensionData(String.valueOf(p.getId()), p.getHeadImgUrl(), p.getContent(), 5, System.currentTimeMillis());
                        SuspensionManager.getInstance().add(sdata);
                        suspensionBtn.setImageResource(R.drawable.rhu);
                        finish();
                    }
                }
            }
        });
    }
    private void blockAuthor() {
        // Builds the block request from the loaded topic's author and the view model's topic id,
        // then lets the provider show its dialog.
        CommunityBlockBean bean = new CommunityBlockBean();
        bean.setUserId(topicPost.getUserId() + "");
        bean.setNickName(topicPost.getNickname());
        bean.setPostId(topicViewModel.getTopicId());
        communityBlockProvider.setBlockBean(bean);
        communityBlockProvider.show(this);
    }

    /**
     * 确认删除评论
     *
     * @param post
     */
    private void confirmDeleteComment(CommunityPost post) {
        if (post == null) {
            return;
        }
        // Dismissal failures in either button are only logged, so the delete request still goes
        // out after sure.
        DeleteImgDialog deleteImgDialog = new DeleteImgDialog(this, getString(R.string.h0));
        deleteImgDialog.setSureOrCancelListener(new DeleteImgDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                try {
                    deleteImgDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sure() {
                try {
                    deleteImgDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //删除评论
                topicViewModel.deletePost(post.getId() + "", new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            List<MultiItemEntity> list = adapter.getData();
                            // The position is looked up by indexOf when the delete succeeds, not
                            // taken from the long press, so rows added or removed in the meantime
                            // do not shift it.
                            int index = list.indexOf(post);
                            list.remove(index);
                            adapter.notifyItemRemoved(index);
                            showToastMsgShort(data);
                            // More than two entries left means comments remain below the post and
                            // comment-root rows.
                            if (adapter.getData() != null && adapter.getData().size() > 2) {
                                updateEmptyState(true);
                            } else {
                                updateEmptyState(false);
                            }
                            // Type 2 tells other screens a comment was deleted; confirmDeleteTopic
                            // posts type 1 with the topic id.
                            LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", DeleteTopicDetial.class)
                                    .post(new DeleteTopicDetial(2, post.getId() + ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToastMsgShort(msg);
                    }
                });
            }
        });
        deleteImgDialog.show();
    }

    /**
     * 确认删除话题
     */
    private void confirmDeleteTopic() {
        DeleteImgDialog deleteImgDialog = new DeleteImgDialog(this, getString(R.string.h0));
        deleteImgDialog.setSureOrCancelListener(new DeleteImgDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                try {
                    deleteImgDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sure() {
                try {
                    deleteImgDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Deletes the topic by the view model's topic id; only a success closes the page.
                topicViewModel.deletePost(topicViewModel.getTopicId(), new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showToastMsgShort(data);
                        LiveEventBus
                                .get("KEY_EVENT_DELETE_TOPIC___", DeleteTopicDetial.class)
                                .post(new DeleteTopicDetial(1, topicViewModel.getTopicId()));
                        // -1 equals Activity.RESULT_OK, returned to the caller before the page
                        // closes.
                        setResult(-1);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToastMsgShort(msg);
                    }
                });
            }
        });
        deleteImgDialog.show();
    }

    public static void start(Context context, String topicId) {
        // Opens the topic without scrolling to the first comment.
        startToFirst(context, topicId, false);
    }

    public static void startWithCommentType(Context context, String topicId, int type) {
        // Passes a comment type that initView gives to PublishCommentHelper and the bottom bar;
        // isToFirst is not set, so it reads as false.
        Intent intent = new Intent(context, GoodQuestionTempletePage.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("commentType", type);
        context.startActivity(intent);
    }

    public static void startToFirst(Context context, String topicId, boolean isToFirst) {
        // isToFirst makes the first comment page scroll to position 1 once it arrives, after which
        // the view model flag is cleared.
        Intent intent = new Intent(context, GoodQuestionTempletePage.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("isToFirst", isToFirst);
        context.startActivity(intent);
    }

    public static void startAsAnchor(Context context, String topicId) {
        // Anchor mode hides the collect button and changes the codes sent with profile, report and
        // comment block calls.
        Intent intent = new Intent(context, GoodQuestionTempletePage.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("isToFirst", false);
        intent.putExtra("isAnchor", true);
        context.startActivity(intent);
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        // Requests a page only while the view model reports more; the page arrives through
        // commentListResult.
        if (topicViewModel.hasMore()) {
            topicViewModel.loadComments(null);
        }
    }

    @Override
    protected void refreshData() {
        // Reloads the topic and report reasons; the topic observer rebuilds the list and then
        // requests comments again.
        setLoading(true);
        loadData();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new TopicDetailAdapter(null, isAnchor);
        // The vote presenter shares this adapter so it can update vote rows.
        votePresenter = new VotePresenter<>(this, adapter);
        return adapter;
    }

    @Override
    protected void loadData() {
        topicViewModel.loadTopicDetail();
        topicViewModel.loadReportReasons();
    }

    public void updateReportReasons(List<ReportAuthorReason> list) {
        // A null or empty list keeps whatever reasons the dialog already holds.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        tipOffDialog.setReasons(list);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //初始化选框
        sortSelector.setSelectItemNoAction("desc".equals(topicViewModel.getSortOrder()) ? 1 : 0);
        sortSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isSorting) {
                    return;
                }
                // The adapter's order flag and the view model's sort order are set together.
                adapter.setDescOrder(position == 1);
                topicViewModel.setSortOrder(position == 1 ? "desc" : "asc");
                isSorting = true;
                adapter.notifyDataSetChanged();
                topicViewModel.resetPage();
                if (topicViewModel.hasMore()) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadNextPage();
                }
            }
        });
        tipOffDialog = new TipOffDialog(mContext);
        tipOffDialog.setOnItemClickListener(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason reason, int position) {
                tipOffDialog.dismiss();
                if (LoginManager.getUserInfo() == null) {
                    //跳转到登录页面
                    NavigateToDetailUtil.toLogin(GoodQuestionTempletePage.this);
                } else {
                    // Reports the pending comment when one is set, otherwise the topic id parsed
                    // as an int; 2 is sent in anchor mode and 1 otherwise.
                    topicViewModel.report(reason, reportComment != null ? StringParser.toInt(reportComment.getId()) : Integer.valueOf(topicViewModel.getTopicId()), isAnchor ? 2 : 1);
                }
            }
        });
        commentDialog = new TopicCommentDialog(mContext);
        commentDialog.setOnItemClickListener(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason reason, int position) {
                try {
                    commentDialog.dismiss();
                    // Positions follow the order of the three entries built in onItemLongClick.
                    if (position == 0) {
                        //回复
                        replyToPost(reason.getTopic(), 1001);
                    } else if (position == 1) {
                        //复制
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the comment's text as plain text and confirms with a toast.
                        ClipData clip = ClipData.newPlainText("Label", reason.getTopic().getContent());
                        clipboard.setPrimaryClip(clip);
                        showToastMsgShort(getString(R.string.px));
                    } else if (position == 2) {
                        //删除或举报
                        if (isCurrentUser(StringParser.toLong(reason.getTopic().getUserId()))) {
                            //删除
                            confirmDeleteComment(reason.getTopic());
                        } else {
                            //举报
                            List<ReportAuthorReason> reasons = tipOffDialog.getReasons();
                            reportComment = reason.getTopic();
                            // Reasons load asynchronously; if none have arrived yet, the report is
                            // not shown, an error toast appears and the reasons are requested
                            // again.
                            if (reasons != null && reasons.size() > 0) {
                                tipOffDialog.show();
                            } else {
                                showToastMsgShort(getString(R.string.aw));
                                topicViewModel.loadReportReasons();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.titleBar.getLeftCustomView().findViewById(R.id.n6p).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar back button returns RESULT_OK before finishing.
                setResult(-1);
                finish();
            }
        });
        this.titleBar.getRightCustomView().findViewById(R.id.n4d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a reviewed topic and either a login or system sharing turned on.
                // It also needs shareParam and an authorId above 1, both of which exist only after
                // a topic has loaded.
                if (topicPost.isReviewed()) {
                    if (LoginManager.isLogin() || SystemShareManager.getInstance().isSystemShareEnabled()) {
                        if (shareParam != null && authorId > 1) {
                            ShareSdkUtils.showTopicShareDialog(GoodQuestionTempletePage.this, shareParam, isCurrentUser(authorId), isNewsAdmin(), new TopicDetailShareDialog.OnOtherItemClickLister() {
                                @Override
                                public void onOtherItemClick(int which) {
                                    // Share menu codes handled here: 7 reports the topic
                                    // (reportComment cleared), 8 deletes it, 10 blocks the author;
                                    // other codes do nothing in this listener.
                                    switch (which) {
                                        case 7: {
                                            List<ReportAuthorReason> list = tipOffDialog.getReasons();
                                            reportComment = null;
                                            if (list != null && list.size() > 0) {
                                                tipOffDialog.show();
                                            } else {
                                                showToastMsgShort(getString(R.string.aw));
                                                //重新获取举报理由
                                                topicViewModel.loadReportReasons();
                                            }
                                            break;
                                        }
                                        case 8: {
                                            confirmDeleteTopic();
                                            break;
                                        }
                                        case 10:
                                            blockAuthor();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, isAnchor);
                        } else {
                            showToastMsgShort(getString(R.string.aw));
                        }
                    } else {
                        NavigateToDetailUtil.toLogin(GoodQuestionTempletePage.this);
                    }
                }
            }
        });

        bottomLayout.setOnCollectListener(new TopicDetailBottomLayout.OnCollectListener() {
            @Override
            public void onCollect(boolean isCollect) {
                // The bottom bar's collect state is pushed into the adapter so the post row shows
                // the same state.
                adapter.setCollected(isCollect);
            }
        });

        bottomLayout.setOnInputListener((postId, replyId) -> showCommentInput(postId, replyId));
        pageStateView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests only the topic detail, not the report reasons.
                setLoading(true);
                topicViewModel.loadTopicDetail();
            }
        });

        //话题详情
        topicViewModel.topicResult.observe(this, new Observer<LiveDataResult<TopicCommentGroup>>() {
            @Override
            public void onChanged(LiveDataResult<TopicCommentGroup> dataResult) {
                // onLoadFinished runs for both outcomes before the result is inspected.
                onLoadFinished(dataResult.isSuccess());
                if (dataResult.isSuccess()) {
                    TopicCommentGroup comments = dataResult.getData();
                    CommunityPost news = comments.getParent();
                    parentPost = news;
                    if (news != null) {
                        try {
                            bindHeader(news);
                        } catch (Exception e){}
                    }
                    // The list is rebuilt from scratch on each topic load: the post at index 0,
                    // then a CommentRootBean row at index 1 built with the commentCount that
                    // bindHeader just set.
                    items.clear();
                    items.add(news);
                    items.add(new CommentRootBean(4, 0,commentCount));
                    adapter.setNewData(items);
                    authorId = StringParser.toInt(news.getUserId());
                    adapter.notifyDataSetChanged();
                    bindSuspensionButton(news);
                    bindShareParam(news);
                    // The first comment page is requested with the loaded group as argument;
                    // without more pages the page loader is hidden here.
                    if (topicViewModel.hasMore()) {
                        topicViewModel.loadComments(comments);

                    } else {
                        hidePageLoading();
                    }
                } else {
                    hidePageLoading();
                    // -2147483648 is Integer.MIN_VALUE and shows a generic error page, 99500 shows
                    // the empty page, and any other code shows the server message.
                    if (dataResult.getCode() == -2147483648) {
                        showPageError(getString(R.string.aw));
                        setLoading(false);
                    } else if (dataResult.getCode() == 99500) {
                        showPageEmpty(getString(R.string.p3));
                        setLoading(false);
                    } else {
                        showPageError(dataResult.getMessage());
                        setLoading(false);
                    }
                }
            }
        });

        topicViewModel.commentListResult.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> list) {
                hidePageLoading();
                refreshLayout.finishLoadMore();
                // After a sort, every row from index 2 on is dropped and a fresh root row is added
                // after the post, before the new first page is appended. Example: post, root and
                // 20 comments become post, root and the new page.
                if (isSorting) {
                    isSorting = false;
                    if (adapter.getData() != null) {
                        MultiItemEntity mainEntity = adapter.getData().get(0);
                        adapter.getData().clear();
                        adapter.getData().add(mainEntity);
                        adapter.getData().add(new CommentRootBean(4, 0, commentCount));
                        adapter.notifyDataSetChanged();
                    }
                    try {
                        loadingBar.setVisibility(View.GONE);
                        ProgressBar loadingBar = (ProgressBar) adapter.getViewByPosition(1, R.id.l0);
                        loadingBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (list.isSuccess()) {
                    List<CommunityPost> templeteCommentList = list.getData();
                    if (!templeteCommentList.isEmpty()) {
                        // oldSize is where the new rows start, so the notified range follows the
                        // existing rows. Example: 2 existing rows and 10 comments notify positions
                        // 2 to 11.
                        int oldSize = items.size();
                        items.addAll(list.getData());
                        adapter.notifyItemRangeInserted(oldSize, templeteCommentList.size());
                    }
                    // Load-more is turned off once the view model reports no pages left.
                    if (!topicViewModel.hasMore()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    //定位到第一条评论
                    if (topicViewModel.isToFirst()) {
                        // The flag is cleared first so only the first page scrolls. Position 1 is
                        // the comment-root row, placed at the top. Without a layout manager the
                        // method returns before the empty-state update below.
                        topicViewModel.setToFirst(false);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        layoutManager.scrollToPositionWithOffset(1, 0);
                    }
                } else {
                    showToastMsgShort(list.getMessage());
                }
                // Runs after success and failure alike so the placeholder matches the rows now
                // present.
                if (adapter.getData() != null && adapter.getData().size() > 2) {
                    updateEmptyState(true);
                } else {
                    updateEmptyState(false);
                }
            }
        });
        LiveEventBus
                .get("KEY_INFOR_COMMENT_COUNT", InforCommentCountEvent.class)
                .observe(this, new Observer<InforCommentCountEvent>() {
                    @Override
                    public void onChanged(InforCommentCountEvent arg) {
                    }
                });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the topic post and is ignored. Other rows are cast to CommunityPost,
                // and a failed cast is only logged.
                if (position == 0)
                    return;
                try {
                    CommunityPost post = (CommunityPost) adapter.getData().get(position);
                    openDetail(post, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //先判断是否为登录用户
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(GoodQuestionTempletePage.this);
                    return true;
                }
                MultiItemEntity item;
                try {
                    item = (MultiItemEntity) adapter.getData().get(position);
                    if (item == null) {
                        return false;
                    }
                    // Rows of item type 0 get no menu, and returning false leaves the long press
                    // unhandled.
                    if (item.getItemType() == 0) {
                        return false;
                    }
                    // Saved for the reply flow: a 1001 reply that does not target the topic opens
                    // this comment's detail page.
                    pendingReplyPost = (CommunityPost) item;
                    pendingPosition = position;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                try {
                    if (commentDialog.isShowing()) {
                        commentDialog.dismiss();
                    }
                    // Three menu rows, each carrying the pressed comment: reply, copy, and delete
                    // for its author or report for others. Their order must match the positions
                    // handled by commentDialog's listener.
                    List<ReportAuthorReason> reasons = new ArrayList<>();
                    ReportAuthorReason reason = null;
                    reason = new ReportAuthorReason();

                    ReportAuthorReason reason2 = new ReportAuthorReason();
                    ReportAuthorReason reason3 = new ReportAuthorReason();

                    reason.setTopic((CommunityPost) item);
                    reason2.setTopic((CommunityPost) item);
                    reason3.setTopic((CommunityPost) item);

                    reason.setReason(getString(R.string.ls));
                    reason2.setReason(getString(R.string.gv));
                    if (isCurrentUser(StringParser.toLong(((CommunityPost) item).getUserId()))) {
                        reason3.setReason(getString(R.string.p2));
                    } else {
                        reason3.setReason(getString(R.string.lm));
                    }
                    reasons.add(reason);
                    reasons.add(reason2);
                    reasons.add(reason3);
                    commentDialog.setItems(reasons);
                    commentDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true once the menu path runs, consuming the long press.
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                // Rows that are not posts get an empty CommunityPost, so the branches below always
                // have an object to read.
                CommunityPost item = new CommunityPost();
                if (entity instanceof CommunityPost) {
                    item = (CommunityPost) entity;
                }
                // Both of these child ids open the author's profile.
                if (view.getId() == R.id.ngf || view.getId() == R.id.r4c) {
                    openUserProfile(item.getUserId());
                } else if (view.getId() == R.id.c0) {
                    if (LoginManager.isLogin()) {
                        //关注
                        onFollowClicked(item, view);
                    } else {
                        NavigateToDetailUtil.toLogin(GoodQuestionTempletePage.this);
                    }
                } else if (view.getId() == R.id.nbp) {
                    //点赞
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(GoodQuestionTempletePage.this.getContext());
                    } else {
                        if (item.isReviewed()) {
                            toggleLike(item, view);
                        }
                    }
                } else if (view.getId() == R.id.nbe) {
                    onAvatarClicked(item, view);
                } else if (view.getId() == R.id.cp) {
                    //跳转到话题圈
                    ConfirmAccountActivity.start(GoodQuestionTempletePage.this, item.getCircleId());
                } else if (view.getId() == R.id.nn6) {
                    toggleSort();
                } else if (view.getId() == R.id.nbg) {
                    // A comment that already has replies opens its detail page; otherwise a 1002
                    // reply starts, and its position and id are saved for onPublishResult and
                    // onActivityResult.
                    if (item.getSonNum() > 0) {
                        openDetail(item, view);
                    } else {
                        clickedPostId = StringParser.toInt(item.getId());
                        clickedPosition = position;
                        replyToPost(item, 1002);
                    }
                } else if (view.getId() == R.id.nb0) {
                    openMedia(item, view);
                } else if (view.getId() == R.id.nbj) {
                    // The block menu is anchored to the row's R.id.nbj view, looked up at click
                    // time, with the comment id as the action code.
                    View itemView = adapter.getViewByPosition(recyclerView, position, R.id.nbj);
                    if (itemView != null) {
                        if (commentBlockProvider != null) {
                            String actionCode = String.valueOf(item.getId());
                            commentBlockProvider.show(null, null, itemView, actionCode);
                        }
                    }
                }
            }
        });
        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onVoteClick(VoteLayout voteLayout, CommunityPost post, VoteItem item) {
                votePresenter.vote(voteLayout, post, item);
            }
        });

        //记录触摸坐标
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Records every touch position and returns false, so touches still reach the list
                // normally.
                touchX = (int) e.getX();
                touchY = (int) e.getY();
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        //多图片放大处理
        adapter.setOnElementClickListener(new OnElementClickListener2<CommunityPost>() {
            @Override
            public void onElementClick(CommunityPost post, String s, int type, int i, List<String> list) {
                try {
                    // Opens the preview at index i of the given image list, with the post's share
                    // data so sharing works from the preview.
                    NavigateToDetailUtil.openImagePreview(GoodQuestionTempletePage.this, list, i, ShareTextUitl.getShareTitle(post.getContent()),post.getWebShareUrl(),post.getContent(), post.getWebShareUrl(), post.getId(),"2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus
                .get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost post) {
                    }
                });
        //同步评论的回复数和点赞状态
        LiveEventBus
                .get("KEY_INFOR_COMMENT_COUNT", InforCommentCountEvent.class)
                .observe(this, new Observer<InforCommentCountEvent>() {
                    @Override
                    public void onChanged(InforCommentCountEvent event) {
                        if (event == null) {
                            return;
                        }
                        try {
                            event.getPostId();
                            List<MultiItemEntity> list = adapter.getData();
                            // Scans for the comment with the event's post id, updates its reply
                            // text and count, and stops at the first match.
                            for (int i = 0; i < list.size(); i++) {
                                if (!(list.get(i) instanceof CommunityPost)) {
                                    continue;
                                }
                                CommunityPost item = (CommunityPost) list.get(i);
                                if (StringParser.toInt(item.getId()) == event.getPostId()) {
                                    View itemView = adapter.getViewByPosition(recyclerView, i, R.id.nbg);
                                    TextView textView = itemView.findViewById(R.id.nba);
                                    // A count of 0 shows only the plain reply label without a
                                    // number.
                                    if (event.getCount() > 0) {
                                        textView.setText(getString(R.string.lu)
                                                + CommondUtil.formatReplyCount(event.getCount(), GoodQuestionTempletePage.this)
                                                + getString(R.string.ls));
                                    } else {
                                        textView.setText(getString(R.string.ls));
                                    }
                                    item.setSonNum(event.getCount());
                                    // A like reported elsewhere is applied once: only when the
                                    // item is not yet liked, adding one to its count. The bottom
                                    // bar like views are then set from this comment's values.
                                    if (event.getLiked() != null && event.getLiked() && !item.isLike()) {
                                        item.setLike(event.getLiked());
                                        item.setLikeCount(item.getLikeCount() + 1);
                                        likeIcon.setSelected(item.isLike());
                                        likeCountView.setText(CommondUtil.formatCount(item.getLikeCount(), mContext));
                                        likeCountView.setSelected(item.isLike());
                                    }
                                    break;
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Releases any video player inside a row as that row leaves the window, so rows
                // scrolled off screen do not keep a player.
                try {
                    DKVideoView videoView = (DKVideoView) view.findViewById(R.id.r7t);
                    if (videoView != null) {
                        videoView.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveEventBus
                .get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Any admin delete event closes the page with RESULT_OK, whatever string
                        // was posted.
                        setResult(-1);
                        finish();
                    }
                });
        LiveEventBus
                .get("KEY_TOPIC_LIKE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String id) {
                        // For the topic's own id the bottom like icon and count change, adding one
                        // to the likeCount stored by bindHeader; the adapter refreshes like state
                        // for any id.
                        if (topicPost.getId().equals(id)) {
                            //调整点赞样式
                            likeIcon.setImageResource(R.drawable.rdx);
                            likeCountView.setSelected(true);
                            likeCount++;
                            likeCountView.setText(CommondUtil.formatCount(likeCount, mContext));
                        }
                        adapter.refreshLikeState();
                    }
                });

        topicViewModel.reportReasonResult.observe(this, new LiveDataObserver<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> list) {
                // Failures are ignored here; the report paths request the reasons again when the
                // list is empty.
                updateReportReasons(list);
            }

            @Override
            public void onFailed(int i, String message) {

            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.iq;
    }

    @Override
    protected void initData() {
        // The topic and reasons requests start here; refreshData repeats both and the retry button
        // repeats only the topic request.
        showPageLoading();
        topicViewModel.loadTopicDetail();
        topicViewModel.loadReportReasons();
        // Built with 2 in anchor mode and 1 otherwise.
        commentBlockProvider = new NewsCommentBlockProvider(this, this, isAnchor ? 2 : 1);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Reads the intent extras: the anchor flag, the topic id, and whether the first comment
        // page should scroll to the comment list.
        isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        topicViewModel = getViewModel(TopicDetailVM.class);
        topicViewModel.setTopicId(getIntent().getStringExtra("topicId"));
        topicViewModel.setToFirst(getIntent().getBooleanExtra("isToFirst", false));
    }

    @Override
    protected void initView() {
        super.initView();
        inputView = findViewById(R.id.n7u);
        // The input is hidden in a posted runnable, after the view is attached, so the page opens
        // showing only the bottom bar.
        inputView.post(() -> {
            hideInput();
        });
        // commentType is read before the helper and bottom bar are created, because both take it.
        commentType = getIntent().getIntExtra("commentType", 0);
        bottomLayout = (TopicDetailBottomLayout) findView(R.id.n7b);
        publishHelper = new PublishCommentHelper(this, commentType);
        bottomLayout.setCommentType(commentType);
        scrollView = (CompatibleScrollView) findView(R.id.ntz);

        if (isAnchor) {
            bottomLayout.setCollectionVisibility(false);
        }
        //完成初始化页面操作
        initRecyclerView();
        setRefreshEnabled(true);
        setLoading(true);
        // A LinearLayoutManager is required: the isToFirst scroll in commentListResult casts to
        // it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        titleBar = findViewById(R.id.ns);
        avatarView = titleBar.getLeftCustomView().findViewById(R.id.n6u);
        nicknameView = titleBar.getLeftCustomView().findViewById(R.id.n6s);
        backIcon = titleBar.getLeftCustomView().findViewById(R.id.n6p);
        shareIcon = titleBar.getRightCustomView().findViewById(R.id.n4d);
        shareIcon.setImageResource(R.mipmap.n1);
        suspensionIcon = titleBar.getRightCustomView().findViewById(R.id.n4i);
        leftAltIcon = titleBar.getLeftCustomView().findViewById(R.id.n7t);
        followLayout = (FollowLayout) titleBar.getRightCustomView().findViewById(R.id.n6g);
        ((ImageView) titleBar.getRightCustomView().findViewById(R.id.n4d)).setImageResource(R.mipmap.n1);
        rightStatsLayout = (LinearLayout) titleBar.getRightCustomView().findViewById(R.id.n4k);
        rightExtraLayout = (LinearLayout) titleBar.getRightCustomView().findViewById(R.id.n4q);
        sortSelector = (Selector) titleBar.getRightCustomView().findViewById(R.id.n76);
        sortSelector.init();
        loadingBar = (ProgressBar) titleBar.getRightCustomView().findViewById(R.id.n74);
        headerDivider = findViewById(R.id.ntv);
        pageStateView.setEmptyImage(R.drawable.nfz);
        placeholderView = (PlaceholderView) findViewById(R.id.ntx);
        placeholderView.setEmptyImage(R.drawable.rbe);
        placeholderView.setBackgroundResource(R.color.skin_f8f8f8_transparent);
        // The bottom like area handles likes on the topic through onLikeBottomClicked.
        View layoutLike = bottomLayout.findViewById(R.id.nkh);
        likeIcon = bottomLayout.findViewById(R.id.nkv);
        likeCountView = bottomLayout.findViewById(R.id.nkz);
        layoutLike.setOnClickListener(v -> onLikeBottomClicked(v));
        // Publish results from the helper go to onPublishResult, and text sent from the input goes
        // to the helper.
        publishHelper.setOnPublishResultListener((state, code, data) -> {
            onPublishResult(state, code, data);
        });
        inputView.setOnSendListener(content -> {
            submitComment(content);
        });

        setEmptyTip(AppUtils.getString(R.string.pv));
        scrollView.setOnScrollistener(new CompatibleScrollView.OnScrollistener() {
            @Override
            public void onScroll(int scrollY, int scrollStage) {

            }

        });
        communityBlockProvider = new CommunityBlockProvider(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the same codes as onPublishResult for results from another activity: 1001
        // inserts a top-level comment or opens pendingReplyPost's detail, 1002 sets the host
        // comment's reply count to 1, and 10086 goes to the vote presenter.
        if (requestCode == 1001) {
            //回复话题评论
            if (data != null) {
                try {
                    CommunityPost Newscomment = (CommunityPost) data.getSerializableExtra("return_data");
                    if (topicViewModel.getTopicId().equals("" + Newscomment.getReplyId())) {
                        if (topicViewModel.getSortOrder() == "desc") {
                            adapter.addData(2, Newscomment);
                        } else {
                            adapter.addData(Newscomment);
                        }
                        if (adapter.getData() != null && adapter.getData().size() > 2) {
                            updateEmptyState(true);
                        } else {
                            updateEmptyState(false);
                        }
                    } else {
                        openDetail(pendingReplyPost, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 1002) {
            //回复子评论
            try {
                CommunityPost childPost = (CommunityPost) data.getSerializableExtra("return_data");
                if (childPost != null) {
                    CommunityPost hostCommentItem = (CommunityPost) adapter.getItem(clickedPosition);
                    if (hostCommentItem != null && StringParser.toInt(hostCommentItem.getId()) == clickedPostId) {
                        View hostCommentItemView = adapter.getViewByPosition(recyclerView, clickedPosition, R.id.nbg);
                        TextView commentCountView = hostCommentItemView.findViewById(R.id.nba);
                        hostCommentItem.setSonNum(1);
                        commentCountView.setText(getString(R.string.lu) + CommondUtil.formatReplyCount(1, GoodQuestionTempletePage.this) + getString(R.string.ls));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10086) {
            votePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Adapter resources are released before the activity itself is destroyed.
        if (adapter != null) {
            adapter.release();

        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter is paused and resumed together with the activity.
        if (adapter != null) {
            adapter.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resume();
        }
        // On resume the floating-window icon is recomputed for the loaded topic.
        if (parentPost != null) {
            View view = titleBar.getRightCustomView();
            ImageView suspensionBtn = view.findViewById(R.id.n4i);
            updateSuspensionIcon(suspensionBtn, parentPost);
        }
    }

    /**
     * Clicks are wired with listeners in bindEvent and initView, so this hook is empty.
     */
    @Override
    protected void processClick(View v) {

    }
}
