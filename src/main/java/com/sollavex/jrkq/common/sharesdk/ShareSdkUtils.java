package com.sollavex.jrkq.common.sharesdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares through the system share sheet: the title, the text and the link as plain text. No share
 * SDK is part of this build.
 */
public class ShareSdkUtils {

    public static void share(Activity activity, ShareSdkParamBean bean) {
        if (activity == null || bean == null || activity.isFinishing()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{bean.title, bean.text, TextUtils.isEmpty(bean.url) ? bean.siteUrl : bean.url}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, bean.title));
    }

    /**
     * The topic page's menu: share, plus report and block for others' topics and delete for one's
     * own (news admins may delete any topic outside the anchor zone).
     */
    public static void showTopicShareDialog(Activity activity, ShareSdkParamBean bean, boolean isCurrentUser,
                                            boolean isNewsAdmin, TopicDetailShareDialog.OnOtherItemClickLister listener,
                                            boolean isAnchor) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new TopicDetailShareDialog(activity, bean, !isCurrentUser, isCurrentUser || isNewsAdmin && !isAnchor,
                listener).show();
    }
}
