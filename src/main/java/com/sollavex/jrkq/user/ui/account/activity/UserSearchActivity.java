/*
 * Shows the signed-in user's messages in a swipeable pull-to-refresh list, with a delete item
 * behind each row. loadMessageList fetches the whole list as a JSON string and parses it, and
 * showMessageList then refills the message list and toggles the empty placeholder. A delete passes
 * from the menu tap to a confirm dialog and then to deleteMessage, which removes the row only when
 * the server answers code 200. A read-message event on LiveEventBus calls markMessageRead, and a
 * successful reply to that reloads the whole list.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.swiperecyclerview.SwipeMenu;
import com.sollavex.jrkq.common.widget.swiperecyclerview.SwipeMenuBridge;
import com.sollavex.jrkq.common.widget.swiperecyclerview.SwipeMenuCreator;
import com.sollavex.jrkq.common.widget.swiperecyclerview.SwipeMenuItem;
import com.sollavex.jrkq.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.UserMessageListBeen;
import com.sollavex.jrkq.user.data.UserMessagerBean;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.adapter.UserMessageNewAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

public class UserSearchActivity extends BaseRefreshActivity {


    private SwipeRecyclerView  recyclerView;
    private SmartRefreshLayout refreshLayout;
    private UserHttpApi api = new UserHttpApi();
    private PlaceholderView placeholderView;
    /**
     * Holds the confirm dialog that was built last; each menu tap replaces it with a new instance.
     */
    CommonDialog dialog;
    private UserMessageNewAdapter adapter;

    /**
     * Row data handed to the adapter in bindEvent; the load methods change it and then call
     * notifyDataSetChanged.
     */
    List<UserMessageListBeen> message = new ArrayList<>();
    private int page = 0;
    /**
     * Taken from LoginManager in initView and sent with every list request.
     */
    private long userId;
    private CommonTitleBar titleBar;

    @Override
    protected void processClick(View v) {

    }

    /**
     * Event payloads arrive as Object. The int cast unboxes an Integer, so any other payload type
     * throws ClassCastException, which is caught and only printed.
     */
    private void onMessageRead(Object t) {
        try {
            int id = (int) t;
            markMessageRead(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message id is read from the list when the menu is tapped. Its current index is looked
     * up only after the user confirms.
     */
    private void showDeleteDialog(SwipeMenuBridge menuBridge, int position) {
        // Because the id is read here, a refresh that reorders or drops rows before the confirm
        // cannot redirect the delete to another message; if the message is gone, the search in
        // sure finds no match and nothing is deleted.
        final int msgId = message.get(position).getId();
        dialog = new CommonDialog(
                this,
                "",
                AppUtils.getString(R.string.sx)
        );
        dialog.setOnSureOrCancelListener(
                new CommonDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        // The dialog is dismissed before the request starts; the index found here
                        // is what deleteMessage later uses to remove the row.
                        if(dialog!=null){
                            dialog.dismiss();
                            for (int i = 0; i < message.size(); i++) {
                                if (message.get(i).getId() == msgId) {
                                    deleteMessage(msgId, i);
                                    break;
                                }
                            }
                        }
                    }
                }
        );
        dialog.show();
        dialog.setSureText(AppUtils.getString(R.string.cm));
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Load-more is switched off in bindEvent, so this runs only if something turns it back on. It
     * asks for page 1 and appends those records to the rows already shown; null records only stop
     * the footer spinner.
     */
    protected void loadMoreMessages() {
        page=1;
        api.loadMessagePage(1, new LifecycleCallback<UserMessagerBean>(this) {
            @Override
            public void onSuccess(UserMessagerBean userMessagerBean) {
                // The reply can arrive after the screen has started closing, and the views are
                // then left alone.
                if (!isFinishing()) {
                    placeholderView.hide();
                    refreshLayout.finishLoadMore();
                    if (userMessagerBean.getRecords() != null) {
                        message.addAll(userMessagerBean.getRecords());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isFinishing()) {
                    placeholderView.hide();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    public void loadMessageList() {
        api.getMessageList(userId, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // A failed request shows the error placeholder with the message it carries; that
                // placeholder's retry button reruns initData.
                placeholderView.hide();
                refreshLayout.finishRefresh();
                placeholderView.showError(msg);
            }

            @Override
            public void onSuccess(String s) {
                List<UserMessageListBeen> temp = null;
                try {
                    // An empty body leaves temp null, which showMessageList treats as an empty
                    // list.
                    if (!TextUtils.isEmpty(s)) {
                        // The body is parsed as a Response wrapping a List of UserMessageListBeen,
                        // so getData returns the list itself.
                        Response<List<UserMessageListBeen>> be = GsonUtil.fromJson(
                                s,
                                ParameterizedTypeImpl.get(Response.class, List.class, UserMessageListBeen.class)
                        );
                        if (be != null) {
                            temp = be.getData();
                        }
                    }
                    showMessageList(temp);
                } catch (Exception e) {
                    // A parse failure clears the shown rows and shows the empty placeholder with
                    // the u5 string, not the si string used for a valid empty reply.
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    message.clear();
                    adapter.notifyDataSetChanged();
                    String msg = AppUtils.getString(R.string.u5);
                    placeholderView.showEmpty(msg);
                }
            }
        });
    }

    public void showMessageList(List<UserMessageListBeen> temp) {
        if (!isFinishing()) {
            placeholderView.hide();
            refreshLayout.finishRefresh();
            // Clearing before adding makes each load replace the list, and notifying in both
            // branches removes stale rows when the new list is empty.
            message.clear();
            if (temp != null && temp.size() > 0) {
                message.addAll(temp);
            } else {
                placeholderView.showEmpty(AppUtils.getString(R.string.si));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void deleteMessage(int msgId, int position) {

        // The loading dialog is hidden again on both the failure and the success path.
        showDialogLoading();
        api.deleteMessage(msgId, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.f(AppUtils.getString(R.string.s2));
                hideDialogLoading();
            }

            @Override
            public void onSuccess(String str) {
                Response<String> result = GsonUtil.fromJson(str, Response.class);
                // Only a parsed body with code 200 counts as a delete; any other code gets the
                // same failure toast as a failed request.
                if (result != null&&result.getCode()==200) {
                    adapter.remove(position);
                    ToastUtils.f(AppUtils.getString(R.string.s3));
                }else {
                    ToastUtils.f(AppUtils.getString(R.string.s2));
                }
                hideDialogLoading();
            }
        });
    }

    /**
     * Failures are ignored; on code 200 the whole list is fetched again, so the read state shown
     * comes from the server.
     */
    public void markMessageRead(int yxMsgIndex) {

        api.readMessage(yxMsgIndex, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    // A null parse result throws at getCode inside the try and is only printed, as
                    // is any parse error.
                    Response<String> result = GsonUtil.fromJson(s, ParameterizedTypeImpl.get(Response.class, String.class));
                    if (result.getCode() == 200) {
                        loadMessageList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        // The adapter is created here, so bindEvent must have run before any list reply arrives.
        adapter = new UserMessageNewAdapter(this, message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // With load-more off, the load-more listener below stays idle and only pull-down refresh
        // reloads the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMessageList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreMessages();
            }
        });
        placeholderView.setEmptyImage(R.drawable.nfv);
        // Retry reruns initData, which shows the loading placeholder and fetches the list again.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.re2;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        loadMessageList();
        // The subscription is tied to this activity's lifecycle, so events stop reaching it once
        // the activity is destroyed.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").observe(this, t -> onMessageRead(t));
    }

    @Override
    protected void initView() {
        // getUserInfo must return a user here, or this line throws before any view is set up.
        userId = LoginManager.getUserInfo().getUid();
        placeholderView=findViewById(R.id.nk);
        refreshLayout=findViewById(R.id.na);
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setRefreshFooter(getRefreshFooter());
        recyclerView=findViewById(R.id.zc);
        titleBar=findViewById(R.id.ns);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes this screen.
                if (action==2){
                    finish();
                }
            }
        });
        // Each row gets one right-side delete item, sized by the dp_76 and dp_100 dimensions.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setHeight((int) getResources().getDimension(R.dimen.dp_76));
                deleteItem.setWidth((int) (getResources().getDimension(R.dimen.dp_100)));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_ff5d5d));
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setText(AppUtils.getString(R.string.sz));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        // The position of the swiped row goes to showDeleteDialog, which reads the message id from
        // the list straight away.
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> showDeleteDialog(menuBridge, position));
        recyclerView.setSwipeItemMenuEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
