/*
 * Shows a one-item drop-down menu under a comment view and, when the item is tapped, sends a block
 * request for that comment through CommunityHttpApi. The item is a TextView built in code, not
 * inflated. Its label names the author when a nick name is given and is generic otherwise. The
 * context, lifecycle owner and type come from the constructor and are reused by every show call;
 * the result is reported by toast.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;

/** The block menu of a comment: a drop-down under the comment that blocks it (and its author when given). */
public class NewsCommentBlockProvider {
    private final Context context;
    private final LifecycleOwner owner;
    private final int type;

    /** {@code type}: 1 community comments, 2 comments in the anchor zone. */
    public NewsCommentBlockProvider(Context context, LifecycleOwner owner, int type) {
        this.context = context;
        this.owner = owner;
        this.type = type;
    }

    /**
     * Builds a new TextView and PopupWindow on each call, so two calls give two separate menus.
     * userId may be null when only the comment is blocked.
     */
    public void show(String userId, String nickName, View anchor, String commentId) {
        TextView item = new TextView(context);
        item.setText(nickName == null ? context.getString(R.string.comment_block) : context.getString(R.string.comment_block_user, nickName));
        item.setBackgroundColor(Color.WHITE);
        item.setTextColor(Color.parseColor("#2C2A29"));
        // Converts 12 dp to pixels for the current screen, e.g. 24 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        // The last argument makes the popup focusable, so it takes key events such as back.
        PopupWindow window = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        item.setOnClickListener(v -> {
            // Closes the menu before the request is sent, so it does not stay open while the
            // request runs.
            window.dismiss();
            // The type from the constructor (1 or 2) tells the server which comment area the
            // comment belongs to.
            new CommunityHttpApi().blockComment(commentId, userId, type, new LifecycleCallback<String>(owner) {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.showText(context.getString(R.string.community_block_done));
                }

                @Override
                public void onFailed(int code, String msg) {
                    // On failure the toast shows the server's message as it is.
                    ToastUtils.showText(msg);
                }
            });
        });
        window.showAsDropDown(anchor);
    }
}
