/*
 * A flow layout of single-select text tags: setTags creates one styled TextView per string, and
 * tapping one or calling setSelectedIndex restyles every tag so only the selected one uses the
 * selected colors. onMeasure and onLayout wrap tags into rows with the same rule, so the measured
 * height fits the laid-out rows. Sizes, spacing, colors, corner radius and bold selection come
 * from XML attributes, with field values as fallbacks.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sollavex.jrkq.jrkq.R;

import java.util.ArrayList;
import java.util.List;

public class TagFlowLayout extends ViewGroup {

    private int horizontalSpacing = dp2px(8);  // 横向间距
    private int verticalSpacing = dp2px(8);   // 纵向间距
    private List<String> tags = new ArrayList<>(); // 标签数据
    private int selectedIndex = 0; // 当前选中索引
    // 默认字体大小 14px
    private int textSize = 14;
    // 默认水平内边距 16dp
    private int paddingHorizontal = dp2px(16);
    // 默认垂直内边距 6dp
    private int paddingVertical = dp2px(6);
    // 默认选中文字颜色
    private int textColorSelected;
    // 默认未选中文字颜色
    private int textColorNormal;
    // 默认选中背景颜色
    private int bgSelectedColor = 0xFF4C950B;
    // 默认未选中背景颜色
    private int bgNormalColor = 0x00000000;
    // 默认圆角半径 20dp
    private int cornerRadius = dp2px(20);
    // 文字是否加粗
    private boolean boldSelected;
    private Drawable normalBackground; // 未选中背景
    private Drawable selectedBackground; // 选中背景

    // 点击监听器
    private OnTagClickListener tagClickListener;

    public interface OnTagClickListener {
        void onTagClick(int position, String tag);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs); // 初始化属性
    }

    /**
     * 初始化配置属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // 默认文字颜色
        textColorNormal = 0xFF333333;
        textColorSelected = 0xFFFFFFFF;

        // 从XML获取自定义配置
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
            horizontalSpacing = ta.getDimensionPixelSize(R.styleable.TagFlowLayout_tagHorizontalSpacing, dp2px(8));
            // When attributes are present, the padding fallbacks are 8dp, not the 16dp and 6dp set
            // in the field initializers.
            paddingHorizontal=ta.getDimensionPixelSize(R.styleable.TagFlowLayout_tagPaddingHorizontal, dp2px(8));
            verticalSpacing = ta.getDimensionPixelSize(R.styleable.TagFlowLayout_tagVerticalSpacing,dp2px(8));//纵向行间距
            paddingVertical = ta.getDimensionPixelSize(R.styleable.TagFlowLayout_tagPaddingVertical, dp2px(8));//内容与边框距离
            textSize = ta.getDimensionPixelSize(R.styleable.TagFlowLayout_tagTextSize, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));//textsize
            cornerRadius = ta.getDimensionPixelSize(R.styleable.TagFlowLayout_tagCornerRadius, dp2px(20));//圆角弧度
            textColorNormal = ta.getColor(R.styleable.TagFlowLayout_tagTextColorNormal, textColorNormal);  // 正常颜色
            textColorSelected = ta.getColor(R.styleable.TagFlowLayout_tagTextColorSelected, textColorSelected); // 选中颜色
            bgSelectedColor = ta.getColor(R.styleable.TagFlowLayout_tagBgSelected, bgSelectedColor); // 选中背景
            bgNormalColor = ta.getColor(R.styleable.TagFlowLayout_tagBgNormal,bgNormalColor); // 未选中背景

            boldSelected = ta.getBoolean(R.styleable.TagFlowLayout_isSelectTextBold, false); // 加粗
            ta.recycle();
        }

        // 初始化背景样式
        normalBackground = createTagBackground(bgNormalColor);
        selectedBackground = createTagBackground(bgSelectedColor);
    }
    /**
     * 创建标签背景
     */
    private Drawable createTagBackground(int color) {
        // Each call builds a new drawable, so no two tags share a background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * 生成标签视图
     */
    private void renderTags() {
        // Children are added in tag order, so child index i is tag index i, which updateTagStates
        // and onTagItemClick rely on.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int index = i;
            String tagText = tags.get(i);

            // 创建标签文本视图
            TextView tagView = new TextView(getContext());
            tagView.setText(tagText);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tagView.setPadding(
                    paddingHorizontal, paddingVertical,
                    paddingHorizontal, paddingVertical
            );

            // 设置初始状态
            boolean isSelected = (i == selectedIndex);
            applyTagStyle(tagView, isSelected);

            // 点击事件
            tagView.setOnClickListener(v -> onTagItemClick(index, v));
            addView(tagView);
        }
    }

    /**
     * 应用标签样式
     */
    private void applyTagStyle(TextView tagView, boolean selected) {
        // 文字颜色
        tagView.setTextColor(selected ? textColorSelected : textColorNormal);

        // 背景样式
        tagView.setBackground(createTagBackground(selected ? bgSelectedColor : bgNormalColor));

        // 文字加粗
        tagView.setTypeface(boldSelected && selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * 处理标签点击
     */
    private void onTagItemClick(int newIndex, View clickedView) {
        // The selection is stored and restyled before the listener runs; tapping the tag already
        // selected still calls the listener.
        selectedIndex = newIndex;
        updateTagStates();

        // 触发监听器
        if (tagClickListener != null) {
            tagClickListener.onTagClick(newIndex, tags.get(newIndex));
        }
    }

    /**
     * 更新所有标签状态
     */
    private void updateTagStates() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because renderTags is the only code shown that adds children, and it
            // adds only TextViews.
            TextView child = (TextView) getChildAt(i);
            applyTagStyle(child, i == selectedIndex);
        }
    }

    /**
     * 获取当前选中文本
     */
    public String getCurrentTagText() {
        // Returns an empty string when there are no tags, since selectedIndex is 0 by default.
        if (selectedIndex >= 0 && selectedIndex < tags.size()) {
            return tags.get(selectedIndex);
        }
        return "";
    }

    /**
     * 获取当前选中索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * dp转px工具方法
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    // ==================== 对外API ====================

    /**
     * 设置标签数据
     */
    public void setTags(List<String> newTags) {
        // Copies the strings into the layout's own list and resets the selection to the first tag;
        // a null list makes addAll throw.
        tags.clear();
        tags.addAll(newTags);
        selectedIndex = 0;
        renderTags();
    }

    /**
     * 设置选中索引
     */
    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored, and a valid one restyles the tags without calling the
        // listener.
        if (index < 0 || index >= tags.size()) return;
        selectedIndex = index;
        updateTagStates();
    }

    /**
     * 设置点击监听
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Width is always the spec size; a tag starts a new row when it would pass that width. With
     * width 200, spacing 8 and three tags 80 wide, the running width goes 88, then 176, then
     * 176+80=256>200 wraps, so height is row1+8+row2.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int lineWidth = 0, lineHeight = 0, count = getChildCount(), totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (lineWidth + cw > width) {
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = cw + horizontalSpacing; lineHeight = ch;
            } else {
                lineWidth += cw + horizontalSpacing;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        setMeasuredDimension(width, totalHeight + lineHeight);
    }

    /**
     * Uses the same wrap rule as onMeasure so rows land where the height was measured; tags are
     * top-aligned in each row and padding is not applied.
     */
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth(), x = 0, y = 0, line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int cw = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
            if (x + cw > width) { x = 0; y += line + verticalSpacing; line = 0; }
            c.layout(x, y, x + cw, y + ch); x += cw + horizontalSpacing; line = Math.max(line, ch);
        }
    }
}
