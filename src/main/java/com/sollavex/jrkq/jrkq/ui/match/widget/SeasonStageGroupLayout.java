/*
 * A horizontal row of equal-width text chips, one per SeasonStageGroup, where tapping a chip
 * highlights it, resets the others and reports the group and its position. setData rebuilds the
 * row from scratch and then selects the first chip by simulating a click on it. Selection is
 * tracked only through each chip's selected state and text color, kept in step with the groupViews
 * list.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.sollavex.jrkq.baselib.api.data.SeasonStageGroup;
import com.sollavex.jrkq.jrkq.R;

import java.util.ArrayList;
import java.util.List;

public class SeasonStageGroupLayout extends LinearLayout {
    private OnGroupItemListener groupItemListener;
    /**
     * Holds the chips in the same order as the children, so a list index equals the group
     * position.
     */
    private List<TextView> groupViews = new ArrayList<>();

    public interface OnGroupItemListener {
        void onGroupItemSelected(SeasonStageGroup group, int position);
    }

    public SeasonStageGroupLayout(Context context) {
        super(context);
        init();
    }

    public SeasonStageGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeasonStageGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * Drops all earlier chips before rebuilding; null leaves the row empty, and an empty list
     * yields no default selection.
     */
    public void setData(List<SeasonStageGroup> groups) {
        removeAllViews();
        groupViews.clear();

        if (groups == null) return;

        for (int i = 0; i < groups.size(); i++) {
            SeasonStageGroup group = groups.get(i);

            // 创建子 布局
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    DisplayUtil.dip2px(getContext(), 32)
            );
            // Zero width plus weight 1 gives every chip an equal share; the first chip takes 12dp
            // on both sides and the others only on the right, so three chips sit as
            // 12|A|12|B|12|C|12.
            params.weight = 1;
            if (i == 0) {
                params.leftMargin = DisplayUtil.dip2px(getContext(), 12);
                params.rightMargin = DisplayUtil.dip2px(getContext(), 12);
            } else {
                params.rightMargin = DisplayUtil.dip2px(getContext(), 12);
            }
            params.topMargin = DisplayUtil.dip2px(getContext(), 10);
            params.bottomMargin = DisplayUtil.dip2px(getContext(), 10);

            TextView groupView = new TextView(getContext());
            groupView.setText(group.getGroupName());
            groupView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            groupView.setTag(group);
            groupView.setGravity(Gravity.CENTER);
            groupView.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.p8));
            groupView.setSelected(false);
            groupView.setTextColor(Color.parseColor("#959db0"));
            groupView.setLayoutParams(params);
            // Copy of the loop counter so each click handler keeps its own position.
            int index = i;
            groupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap changes nothing, not even the highlight.
                    if (groupItemListener != null) {
                        if (index < groupViews.size()) {
                            groupViews.get(index).setSelected(true);
                            groupViews.get(index).setTextColor(Color.parseColor("#ffffff"));
                        }
                        for (int j = 0; j < groupViews.size(); j++) {
                            if (j != index) {
                                groupViews.get(j).setSelected(false);
                                groupViews.get(j).setTextColor(Color.parseColor("#959db0"));
                            }
                        }
                        groupItemListener.onGroupItemSelected(group, index);
                    }
                }
            });

            addView(groupView);
            groupViews.add(groupView);
        }

        // 默认选择第一个
        if (groupViews.size() > 0) {
            // Highlights the first chip directly, so it looks selected even when no listener is
            // set and performClick does nothing.
            groupViews.get(0).setSelected(true);
            groupViews.get(0).setTextColor(Color.parseColor("#ffffff"));
            // Runs the same click handler, so the listener is told about group 0 only if it was
            // set before setData.
            groupViews.get(0).performClick();
        }
    }

    public void setGroupItemListener(OnGroupItemListener listener) {
        this.groupItemListener = listener;
    }


}
