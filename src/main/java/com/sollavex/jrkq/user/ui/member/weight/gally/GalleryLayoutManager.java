/*
 * Turns a linear RecyclerView into a centred, snapping gallery. setCurrentItem attaches it by
 * installing this manager, a LinearSnapHelper and a scroll listener. The first completed layout
 * scrolls the chosen item into the centre and sets a flag, so the layout after it reports that
 * item. After that, each scroll that comes to rest reports the centre item, but only when it
 * differs from the last one reported. Every layout and scroll step also passes each visible child
 * and its distance from the centre to the optional transformer.
 */
package com.sollavex.jrkq.user.ui.member.weight.gally;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A snapping gallery: the item nearest the centre is the selected one; each scroll ends on an
 * item, which is reported to the listener (the first report comes from the initial positioning).
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    /**
     * Set only by setCurrentItem; select and the post in onLayoutCompleted go through it.
     */
    private RecyclerView recyclerView;
    private ItemTransformer transformer;
    private OnItemSelectedListener listener;
    /**
     * Position last reported; the comparison means resting on the same item twice reports it once.
     */
    private int selected = RecyclerView.NO_POSITION;
    /**
     * Position waiting to be centred on the next completed layout; reset to NO_POSITION once used.
     */
    private int initialPosition = RecyclerView.NO_POSITION;
    /**
     * Set when the initial scroll is issued, so the layout that this scroll causes reports the
     * centred item once.
     */
    private boolean selectOnLayout;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public GalleryLayoutManager(int orientation) {
        // Never reversed: items run from start to end in the given orientation.
        super(null, orientation, false);
    }

    /** Attaches this manager to the list and shows {@code position} in the centre. */
    public void setCurrentItem(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        initialPosition = position;
        recyclerView.setLayoutManager(this);
        // Detaching first clears the helper's callbacks from any earlier list before it binds to
        // this one.
        snapHelper.attachToRecyclerView(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Idle means a drag or fling has stopped, including the snap helper's settling
                // scroll, so the centre item is final.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    select();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer transformer) {
        this.transformer = transformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transform();
    }

    /** Once the items are measured, centres the initial one; the layout after that reports it. */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // An empty list has nothing to measure, and a pending initial position waits for a later
        // layout.
        if (getChildCount() == 0) {
            return;
        }
        if (initialPosition != RecyclerView.NO_POSITION) {
            // The first child's size is used for every item, so the centring offset assumes items
            // of equal size.
            View item = getChildAt(0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
            boolean horizontal = getOrientation() == HORIZONTAL;
            int size = horizontal ? getDecoratedMeasuredWidth(item) + lp.leftMargin + lp.rightMargin
                    : getDecoratedMeasuredHeight(item) + lp.topMargin + lp.bottomMargin;
            // The offset puts the item in the middle: a list 1080 wide and an item 600 wide give
            // (1080 - 600) / 2 = 240 from the start.
            scrollToPositionWithOffset(initialPosition, ((horizontal ? getWidth() : getHeight()) - size) / 2);
            initialPosition = RecyclerView.NO_POSITION;
            selectOnLayout = true;
        } else if (selectOnLayout) {
            selectOnLayout = false;
            // Posted, so the listener runs after this layout pass ends rather than inside it.
            recyclerView.post(this::select);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transform();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transform();
        return scrolled;
    }

    private void select() {
        // The snap helper picks the child whose centre is nearest the list centre; the result is
        // null when no child is laid out.
        View centre = snapHelper.findSnapView(this);
        // With no listener the selection is not recorded either, so a listener set later gets the
        // current item on the next report.
        if (centre == null || listener == null) {
            return;
        }
        int position = getPosition(centre);
        if (position != selected) {
            selected = position;
            listener.onItemSelected(recyclerView, centre, position);
        }
    }

    private void transform() {
        if (transformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            // Distance in item sizes, clamped to -1..1. A child 400 wide centred 200 past the list
            // centre gives 0.5, and a zero size gives 0 instead of dividing by it.
            float fraction = size == 0 ? 0 : Math.max(-1f, Math.min(1f, (childCentre - centre) / size));
            transformer.transformItem(this, child, fraction);
        }
    }

    /** Changes an item by its distance from the centre: 0 in the centre, -1/1 one item away. */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
