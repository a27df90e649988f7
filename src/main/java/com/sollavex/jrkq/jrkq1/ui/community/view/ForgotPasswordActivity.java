/*
 * Opens a text editor for a new post and shows the target circle's name and icon when they were
 * passed in. Tapping the title bar's right text sends the trimmed text to the publish request, and
 * the left button closes the screen. start puts the circle values into the intent extras and
 * initView reads them back. On success the screen closes; on failure it stays open with the text
 * kept.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.BaseActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;

/** 发帖: writes a post, into the circle it was opened from when there is one. */
public class ForgotPasswordActivity extends BaseActivity {
    private long circleId;
    private EditText contentView;

    public static void start(Context context) {
        // No circle: id 0 and a null name, so initView hides the circle row.
        start(context, 0, null, null);
    }

    public static void start(Context context, long circleId, String circleName, String circleIcon) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circleName", circleName);
        intent.putExtra("circleIcon", circleIcon);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_publish;
    }

    @Override
    protected void initView() {
        // 0 is also what a missing extra reads as, so the plain start and an absent extra publish
        // alike.
        circleId = getIntent().getLongExtra("circleId", 0);
        String circleName = getIntent().getStringExtra("circleName");
        contentView = findView(R.id.publish_content);
        View circleRow = findView(R.id.publish_circle);
        // The circle row depends only on the name; an empty or null name hides it whatever
        // circleId holds.
        circleRow.setVisibility(TextUtils.isEmpty(circleName) ? View.GONE : View.VISIBLE);
        ((TextView) findView(R.id.publish_circle_name)).setText(circleName);
        ImgLoadUtil.loadImage(this, getIntent().getStringExtra("circleIcon"), (ImageView) findView(R.id.publish_circle_icon));
    }

    @Override
    protected void bindEvent() {
        ((CommonTitleBar) findView(R.id.ns)).setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                publish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void publish() {
        String content = contentView.getText().toString().trim();
        // Whitespace-only text counts as empty after the trim, and no request is sent.
        if (content.isEmpty()) {
            showToastMsgShort(getString(R.string.publish_empty));
            return;
        }
        showDialogLoading();
        new CommunityHttpApi().publish(circleId, content, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // The loading dialog is hidden on both outcomes before anything else.
                hideDialogLoading();
                showToastMsgShort(getString(R.string.publish_done));
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }
}
