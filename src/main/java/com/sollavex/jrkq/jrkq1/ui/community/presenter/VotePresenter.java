/*
 * Sends a vote for one option of a post and refreshes that post's row on success. A logged-out
 * vote is stored as a retry in pending and login is opened for a result. The host activity must
 * forward its onActivityResult here so the retry runs once login succeeds.
 */
package com.sollavex.jrkq.jrkq1.ui.community.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.data.bean.VoteItem;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.widget.VoteLayout;

/** Votes on a post's option (its vote row waits meanwhile); a user who must log in first votes when the login (request 10086) returns. */
public class VotePresenter<T extends CommunityPost> {
    public static final int REQUEST_LOGIN = 10086;
    private final Activity activity;
    private final BaseQuickAdapter<?, ?> adapter;
    /**
     * Holds at most one retry; a second logged-out vote replaces the first.
     */
    private Runnable pending;

    public VotePresenter(Activity activity, BaseQuickAdapter<?, ?> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void vote(VoteLayout layout, T post, VoteItem item) {
        if (!LoginManager.isLogin()) {
            pending = () -> vote(layout, post, item);
            ARouter.getInstance().build(NavigateToDetailUtil.LOGIN_PATH).navigation(activity, REQUEST_LOGIN);
            return;
        }
        // The row is disabled until the answer comes and is re-enabled only on failure.
        layout.setEnabled(false);
        // The activity must also be a LifecycleOwner, or this cast throws.
        new CommunityHttpApi().vote(post.getId(), item.getId(), new LifecycleCallback<String>((LifecycleOwner) activity) {
            @Override
            public void onSuccess(String data) {
                item.vote();
                // The post's index is looked up when the answer comes, so a row that moved
                // meanwhile still gets the right position.
                adapter.notifyItemChanged(adapter.getData().indexOf(post));
            }

            @Override
            public void onFailed(int code, String msg) {
                layout.setEnabled(true);
                ToastUtils.showText(msg);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && pending != null && LoginManager.isLogin()) {
            Runnable vote = pending;
            // Cleared before running, so a retry that again finds no login can store a new pending
            // without it being wiped.
            pending = null;
            vote.run();
        }
    }
}
