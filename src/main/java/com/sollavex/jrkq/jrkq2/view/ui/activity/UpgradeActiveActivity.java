/*
 * Lists topic chat-room conversations and opens the one the user taps.
 * TopicChatConversationManager feeds a LiveDataWrap registered in initData. The observer set in
 * bindEvent hands a non-empty list to the adapter or shows the empty page, and a failure shows the
 * error page. Tapping a type-0 row shows a loading dialog and subscribes to goChatRoom: success
 * closes this screen and starts the room, while errors reach onChatRoomError through
 * ChatRoomErrorHandler. The subscription kept in disposable is cancelled in onDestroy.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.TopicChatRoomManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.ScreenUtils;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.STCircleImageView;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversation;
import com.sollavex.jrkq.jrkq2.model.entity.TopicChatConversationWrap;
import com.sollavex.jrkq.jrkq2.model.vm.TopicChatConversationManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class UpgradeActiveActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private ChatConversationAdapter adapter;
    /**
     * Holds the most recent goChatRoom subscription so onDestroy can cancel it.
     */
    private Disposable disposable;
    private LiveDataWrap<List<TopicChatConversationWrap>> conversationData;

    /**
     * Renders two row kinds keyed by item type: 0 is a full conversation card with cover, count,
     * tag and avatars, and 1 shows only the name and is ignored by taps.
     */
    class ChatConversationAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {

        public ChatConversationAdapter() {
            // Starts with no data; rows arrive later through setNewData in the observer.
            super(null);

            addItemType(0, R.layout.jh);
            addItemType(1, R.layout.jv);
        }

        @Override
        protected void convert(BaseViewHolder holder, TopicChatConversation item, int position) {
            final int itemType = getItemViewType(position);
            if (itemType == 0) {
                ImageView iv_conver_url = (ImageView) holder.getView(R.id.ngy);
                ImgLoadUtil.loadImage(holder.itemView.getContext(), item.cover, iv_conver_url);
                holder.setText(R.id.ng5, item.name);//名称
                holder.setText(R.id.r0w, item.onlineCount + "人在线");//几人在线
                // 标签
                TextView tv_tag = holder.getView(R.id.ngt);
                tv_tag.setTextColor(SkinCompatResources.getInstance().getColor(R.color.color_theme_color));
                if (!TextUtils.isEmpty(item.tags)) {
                    tv_tag.setVisibility(View.VISIBLE);
                    tv_tag.setText(item.tags);
                } else {
                    tv_tag.setVisibility(View.GONE);
                }
                final LinearLayout linearLayout = holder.getView(R.id.ngw);
                // Recycled holders keep the avatars of their previous item, so the strip is
                // emptied before it is refilled.
                linearLayout.removeAllViews();
                // 用户头像
                if (item.userHeadImgUrls != null && item.userHeadImgUrls.size() > 0) {
                    // At most the first five avatars are added. The last one drawn, either the
                    // list's final entry or the fifth, is marked as the end. With 7 URLs, indices
                    // 0 to 4 are shown and index 4 ends the strip; with 3 URLs, index 2 ends it.
                    for (int i = 0; i < item.userHeadImgUrls.size(); i++) {
                        if (i < 5) {
                            final Context context = holder.itemView.getContext();
                            final String imgUrl = item.userHeadImgUrls.get(i);
                            final STCircleImageView userHeadImgView =
                                    createAvatarView(context, imgUrl, i == item.userHeadImgUrls.size() - 1 || i == 4);
                            linearLayout.addView(userHeadImgView);
                        }
                    }
                }
            } else {
                // Type-1 rows put their name into the view with the same id their own layout uses.
                holder.setText(R.id.ngt, item.name);
            }
        }

        private STCircleImageView createAvatarView(Context context, String avatarUrl, boolean isEnd) {
            final STCircleImageView userHeadImgView = new STCircleImageView(context);
            userHeadImgView.setBorderColorRes(R.color.white);
            userHeadImgView.setCornerRadius(ScreenUtils.dp2px(context, 8f));
            userHeadImgView.setBorderWidth(ScreenUtils.dp2px(context, 1f));
            final int imgSize = ScreenUtils.dp2px(context, 16f);
            final LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            // Each avatar except the end one takes a -5dp right margin, so the next 16dp circle
            // overlaps it; the end one takes 0 because nothing follows it.
            final float marginFloat = isEnd ? 0f : -5f;
            ivLayoutParams.rightMargin = ScreenUtils.dp2px(context, marginFloat);
            userHeadImgView.setLayoutParams(ivLayoutParams);
            ImgLoadUtil.loadAvatar(context, avatarUrl, userHeadImgView);
            return userHeadImgView;
        }
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yu;
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.ns);
        placeholderView = (PlaceholderView) findViewById(R.id.nk);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.na);
        RecyclerView rv_talking = (RecyclerView) findViewById(R.id.n03);

        initRefresh();
        // Pull-to-refresh and load-more are both off, so onRefreshData stays empty and the list
        // changes only through the observed data.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        placeholderView.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        adapter = new ChatConversationAdapter();
        rv_talking.setAdapter(adapter);
        // conversationData must exist before initData registers it and bindEvent observes it,
        // since both dereference it.
        conversationData = new LiveDataWrap<>();
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void initData() {
        TopicChatConversationManager.getInstance().registerDataObserver(this, conversationData);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::onTitleBarAction);
        adapter.setOnItemClickListener(this::onConversationClick);
        conversationData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onFail(int code, String msg) {
                // Both callbacks end any running refresh before changing the page.
                refreshLayout.finishRefresh();
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                refreshLayout.finishRefresh();
                // A null or empty list shows the empty page instead of an empty adapter. Otherwise
                // the manager converts the wraps into the adapter's items.
                if (data != null && !data.isEmpty()) {
                    adapter.setNewData(
                            TopicChatConversationManager.getInstance().adaptRecyclerViewList(data));
                } else {
                    showPageEmpty(getString(R.string.z4));
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    private void onTitleBarAction(View view, int action, String extra) {
        // Only action 2 closes the screen; every other title-bar action is ignored.
        if (action == 2) {
            finish();
        }
    }

    private void onConversationClick(BaseQuickAdapter adapter, View view, int position) {
        TopicChatConversation item = (TopicChatConversation) adapter.getItem(position);
        // Taps on type-1 rows return without opening anything.
        if (item.getItemType() == 1) {
            return;
        }
        enterChatRoom(item);
    }

    private void enterChatRoom(TopicChatConversation conversation) {
        // The loading dialog shown here is hidden by whichever of onChatRoomReady or
        // onChatRoomError runs.
        showDialogLoading();
        disposable = TopicChatConversationManager.getInstance()
                .goChatRoom(conversation)
                .subscribe(roomId -> onChatRoomReady(conversation, roomId), new ChatRoomErrorHandler(this));

    }

    /**
     * Declared to throw Exception so the lambda passed as the success callback of subscribe can
     * call it, since RxJava's Consumer.accept may throw.
     */
    private void onChatRoomReady(TopicChatConversation conversation, String entity) throws Exception {
        hideDialogLoading();
        finish();
        TopicChatRoomManager.startChatRoom(conversation);
    }

    private void onChatRoomError(ErrorInfo errorInfo) throws Exception {
        hideDialogLoading();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Public static entry used by ChatRoomErrorHandler. onChatRoomError declares Exception, so any
     * throwable is caught and passed to rethrow, which lets a checked exception leave a method
     * with no throws clause.
     */
    public static void handleChatRoomError(UpgradeActiveActivity activity, ErrorInfo errorInfo) {
        try {
            activity.onChatRoomError(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as an unchecked type at the call site, and generic casts are erased, so
        // the cast does nothing at run time and the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) throwable;
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending goChatRoom call so its callbacks cannot finish the activity or show a
        // toast after it is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
