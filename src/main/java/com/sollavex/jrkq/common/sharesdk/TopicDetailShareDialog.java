/*
 * The constructor adds menu rows top to bottom into a vertical layout through addItem, which gives
 * each row the same look. Each row's click dismisses the dialog and then runs that row's action.
 * Share and cancel are always present. Report and block appear together only when canReport is
 * set, and delete appears only when canDelete is set. The dialog's window is then pinned to the
 * bottom of the screen at full width.
 */
package com.sollavex.jrkq.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/**
 * Bottom menu of a topic page: share, then report (7) and block (10) or delete (8), and cancel.
 * The other items go to the {@link OnOtherItemClickLister} with their code.
 */
public class TopicDetailShareDialog extends Dialog {
    private static final int ITEM_REPORT = 7;
    private static final int ITEM_DELETE = 8;
    private static final int ITEM_BLOCK = 10;

    public interface OnOtherItemClickLister {
        void onOtherItemClick(int which);
    }

    private final LinearLayout content;

    /**
     * The listener is used only by the report, block and delete rows, so it is needed only when
     * canReport or canDelete is true.
     */
    public TopicDetailShareDialog(Activity activity, ShareSdkParamBean bean, boolean canReport, boolean canDelete,
                                  OnOtherItemClickLister listener) {
        super(activity, R.style.common_dialog);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addItem(R.string.common_share, () -> ShareSdkUtils.share(activity, bean));
        if (canReport) {
            addItem(R.string.common_report, () -> listener.onOtherItemClick(ITEM_REPORT));
            addItem(R.string.common_block, () -> listener.onOtherItemClick(ITEM_BLOCK));
        }
        if (canDelete) {
            addItem(R.string.common_delete, () -> listener.onOtherItemClick(ITEM_DELETE));
        }
        // Cancel needs no action of its own, because addItem's click handler already dismisses the
        // dialog.
        addItem(R.string.common_cancel, () -> { });
        setContentView(content);
        Window window = getWindow();
        // getWindow can return null, so layout changes are skipped rather than failing.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addItem(int text, Runnable action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // Without a unit, setTextSize uses sp.
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#2C2A29"));
        // Converts 14 dp to pixels by hand, for example 42 px at density 3.0, truncated toward
        // zero.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(v -> {
            // Dismissing first means the share chooser or the listener's next screen does not open
            // behind a still-visible menu.
            dismiss();
            action.run();
        });
        content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
