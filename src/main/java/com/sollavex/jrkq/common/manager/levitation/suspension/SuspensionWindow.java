/*
 * Builds a vertical list view with one row per entry from SuspensionManager, in stored order,
 * followed by a red row that clears them all. The list is then handed to
 * FloatWindowManager.showWindow, which first destroys any window already shown. If the overlay
 * permission is missing, show builds the rows but nothing appears. Tapping any row destroys the
 * window first; only topic entries then navigate.
 */
package com.sollavex.jrkq.common.manager.levitation.suspension;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.manager.levitation.FloatWindowManager;

/** The floating window that lists the kept entries: a tap opens one, the last row clears them all. */
public class SuspensionWindow {
    private static final String TOPIC_PATH = "/INFORMATION/GoodQuestionTempletePage";
    private static final SuspensionWindow INSTANCE = new SuspensionWindow();

    public static SuspensionWindow getInstance() {
        return INSTANCE;
    }

    /** Whether the overlay permission is granted; without it the user is sent to grant it. */
    public static boolean checkPermission(Activity activity) {
        // When this returns false, the permission page has been opened, and the caller has to
        // check again after the user comes back.
        if (FloatWindowManager.getInstance().hasPermission(activity)) {
            return true;
        }
        FloatWindowManager.getInstance().requestPermission(activity);
        return false;
    }

    public void show() {
        Context context = AppUtils.getAppContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (SuspensionData data : SuspensionManager.getInstance().getList()) {
            TextView row = row(context, data.getContent());
            row.setOnClickListener(v -> {
                // The window is destroyed on every tap, so an entry of another type just closes
                // the window.
                FloatWindowManager.getInstance().destroy();
                if (data.getType() == SuspensionData.TYPE_TOPIC) {
                    ARouter.getInstance().build(TOPIC_PATH).withString("topicId", data.getId()).navigation(context);
                }
            });
            list.addView(row);
        }
        TextView clear = row(context, "清空浮窗");
        clear.setTextColor(Color.parseColor("#FF4343"));
        clear.setOnClickListener(v -> {
            // The stored list is cleared before the window goes away, so a later show lists only
            // the clear row.
            SuspensionManager.getInstance().clear();
            FloatWindowManager.getInstance().destroy();
        });
        list.addView(clear);
        // The window is 220 dp wide, and its height wraps the rows.
        FloatWindowManager.getInstance().showWindow(context, list, dp(context, 220), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        // Long content is cut to one line so each row keeps the same height.
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.setTextColor(Color.parseColor("#2C2A29"));
        row.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
        return row;
    }

    private static int dp(Context context, float dp) {
        // Converts with the screen density and truncates: at density 2.75, 220 dp gives 605 px and
        // 12 dp gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
