/*
 * Shows a confirm dialog naming the author held in the current block bean, and only when the user
 * confirms sends the block request and toasts its outcome. setBlockBean must come before show;
 * without a bean, show does nothing.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.dialog.ConfirmCancleDialog;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;
import com.sollavex.jrkq.jrkq1.ui.community.data.CommunityBlockBean;

/** Blocks an author after the user confirms. */
public class CommunityBlockProvider {
    private final Context context;
    private final LifecycleOwner owner;
    private CommunityBlockBean blockBean;

    public CommunityBlockProvider(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    public void setBlockBean(CommunityBlockBean blockBean) {
        this.blockBean = blockBean;
    }

    public void show(Activity activity) {
        if (blockBean == null) {
            return;
        }
        // The bean is captured now, so a setBlockBean while the dialog is open does not change who
        // gets blocked.
        CommunityBlockBean bean = blockBean;
        // A null nickname shows as an empty name in the tip.
        String tip = activity.getString(R.string.community_block_tip, bean.getNickName() == null ? "" : bean.getNickName());
        new ConfirmCancleDialog(activity, tip, activity.getString(R.string.common_block), (dialog, confirm) -> {
            if (confirm) {
                block(bean);
            }
        }).show();
    }

    private void block(CommunityBlockBean bean) {
        // The post id goes out as the bean holds it, which may be null.
        new CommunityHttpApi().blockUser(bean.getUserId(), bean.getPostId(), new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showText(context.getString(R.string.community_block_done));
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showText(msg);
            }
        });
    }
}
