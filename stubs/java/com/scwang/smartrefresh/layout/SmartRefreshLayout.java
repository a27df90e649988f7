// Stand-in for SmartRefreshLayout 1.x: a FrameLayout around its content with pull-to-refresh / pull-up-to-load.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mEnableOverScrollDrag;
    private boolean mNoMoreData;
    private float mDownY;
    private float mDragY;
    private final int mTouchSlop;
    private final int mTriggerDistance = DensityUtil.dp2px(60);
    /** Loads more once the content has been scrolled to its end. */
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = () -> {
        View content = getContent();
        if (mEnableAutoLoadMore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            post(this::autoLoadMore);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView()) && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
        updateViews();
    }

    /** Header while refreshing or pulled down, footer while loading or pulled up; the content makes room for them. */
    private void updateViews() {
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(mState == RefreshState.Refreshing || mDragY > 0 ? VISIBLE : GONE);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(mState == RefreshState.Loading || mDragY < 0 ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getContent();
        if (content == null) return;
        if (mDragY != 0) {
            content.setTranslationY(mDragY);
        } else if (mState == RefreshState.Refreshing && mEnableHeaderTranslationContent && mRefreshHeader != null) {
            content.setTranslationY(mRefreshHeader.getView().getHeight());
        } else if (mState == RefreshState.Loading && mRefreshFooter != null) {
            content.setTranslationY(-mRefreshFooter.getView().getHeight());
        } else {
            content.setTranslationY(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    private boolean canPullDown() {
        View content = getContent();
        return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = getContent();
        return mEnableLoadMore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp()) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != RefreshState.None) return super.onTouchEvent(ev);
        float dy = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && canPullDown()) {
                    ensureHeader();
                    mDragY = dy;
                } else if (dy < 0 && canPullUp()) {
                    ensureFooter();
                    mDragY = dy;
                } else {
                    mDragY = 0;
                }
                updateViews();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float drag = mDragY;
                mDragY = 0;
                updateViews();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (drag >= mTriggerDistance) autoRefresh();
                    else if (drag <= -mTriggerDistance) autoLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void ensureHeader() {
        // With no header set, this stub adds a ClassicsHeader, whereas SmartRefreshLayout 1.x's
        // default creator builds a BezierRadarHeader.
        if (mRefreshHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
    }

    private void ensureFooter() {
        // With no footer set, this stub adds a ClassicsFooter, whereas SmartRefreshLayout 1.x's
        // default creator builds a BallPulseFooter.
        if (mRefreshFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    private void replace(RefreshInternal old, RefreshInternal now, int gravity) {
        if (old != null) removeView(old.getView());
        if (now != null) {
            now.getView().setVisibility(GONE);
            addView(now.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        replace(mRefreshHeader, header, Gravity.TOP);
        mRefreshHeader = header;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        replace(mRefreshFooter, footer, Gravity.BOTTOM);
        mRefreshFooter = footer;
        if (footer != null) footer.setNoMoreData(mNoMoreData);
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        // This stub only stores the flag and never reads it, so unlike SmartRefreshLayout it does
        // not scroll the content to show newly loaded items.
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // This stub only stores the flag; it has no over-scroll drag at all.
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore && listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This stub returns to None at once and without animation. SmartRefreshLayout closes the
        // header with an animation after a short minimum time.
        if (mState == RefreshState.Refreshing) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    /** Starts refreshing and calls the OnRefreshListener; false when refreshing is off or busy. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        ensureHeader();
        mNoMoreData = false;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(false);
        setState(RefreshState.Refreshing);
        // Without a listener, this stub ends the refresh at once. SmartRefreshLayout instead
        // finishes it by itself after a delay.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh();
        return true;
    }

    /** Starts loading and calls the OnLoadMoreListener; false when loading is off, busy or out of data. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) return false;
        ensureFooter();
        setState(RefreshState.Loading);
        // Without a listener, this stub ends loading at once. SmartRefreshLayout instead finishes
        // it by itself after a delay.
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        else finishLoadMore();
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
