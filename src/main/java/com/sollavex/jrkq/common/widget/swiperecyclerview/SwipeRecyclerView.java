/*
 * Wraps any adapter it is given in a private MenuAdapter, which places each inner row and a strip
 * of menu buttons side by side inside a HorizontalScrollView. On every bind the row scrolls back
 * to its start and its buttons are rebuilt from the creator's right menu, so the three setters
 * take effect at the next bind. An observer registered on the inner adapter relays its data
 * changes to the wrapper.
 */
package com.sollavex.jrkq.common.widget.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows reveal a menu of buttons on their right when swiped left. Each row is
 * the adapter's own row, as wide as the list, followed by the buttons the {@link SwipeMenuCreator}
 * makes; a button tap goes to the {@link OnItemMenuClickListener} with the row's position.
 */
public class SwipeRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private OnItemMenuClickListener menuClickListener;
    /**
     * Defaults to false, and while it is false every row gets an empty menu even when a creator is
     * set.
     */
    private boolean swipeEnabled;

    public interface OnItemMenuClickListener {
        void onItemClick(SwipeMenuBridge menuBridge, int position);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // Each call makes a new wrapper; a null adapter is passed through unwrapped so the list
        // can be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * itemView is the scroll row; content keeps the inner adapter's own holder so the inner
     * adapter can bind it directly.
     */
    private static class MenuHolder extends ViewHolder {
        final ViewHolder content;
        final LinearLayout menu;

        MenuHolder(HorizontalScrollView row, ViewHolder content, LinearLayout menu) {
            super(row);
            this.content = content;
            this.menu = menu;
        }
    }

    private class MenuAdapter extends Adapter<MenuHolder> {
        private final Adapter<ViewHolder> inner;

        MenuAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            // Relays each change at the same positions, because the wrapper shows exactly one row
            // per inner item; without this the list would not refresh when the inner adapter's
            // data changes.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so the inner adapter's createViewHolder gets the
            // type it declared.
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Calls createViewHolder rather than onCreateViewHolder so that RecyclerView records
            // the inner holder's view type.
            ViewHolder content = inner.createViewHolder(parent, viewType);
            HorizontalScrollView row = new HorizontalScrollView(parent.getContext());
            row.setHorizontalScrollBarEnabled(false);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(parent.getContext());
            // The inner row comes first, so the menu sits off-screen to its right until the row is
            // swiped left.
            line.addView(content.itemView);
            LinearLayout menu = new LinearLayout(parent.getContext());
            line.addView(menu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            row.addView(line);
            return new MenuHolder(row, content, menu);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
            ViewGroup.LayoutParams params = holder.content.itemView.getLayoutParams();
            // The width is set to the list's own width at bind time, so the inner row fills
            // exactly one screen of the scroll view and the menu can only be reached by scrolling;
            // addView has already given the row layout params.
            params.width = getWidth();
            holder.content.itemView.setLayoutParams(params);
            inner.bindViewHolder(holder.content, position);
            HorizontalScrollView row = (HorizontalScrollView) holder.itemView;
            // Resets the scroll because holders are recycled; otherwise a row left swiped open
            // would show open again at another position.
            row.scrollTo(0, 0);
            holder.menu.removeAllViews();
            SwipeMenu rightMenu = new SwipeMenu();
            if (swipeEnabled && menuCreator != null) {
                // A fresh left menu is passed in, but only the right menu's items become buttons.
                menuCreator.onCreateMenu(new SwipeMenu(), rightMenu, position);
            }
            for (SwipeMenuItem item : rightMenu.items) {
                TextView button = new TextView(item.context);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setBackgroundColor(item.backgroundColor);
                button.setGravity(Gravity.CENTER);
                button.setOnClickListener(v -> {
                    SwipeMenuBridge bridge = new SwipeMenuBridge(row);
                    bridge.closeMenu();
                    if (menuClickListener != null) {
                        // Reads the adapter position at tap time, so it stays correct after rows
                        // above are inserted or removed; it is NO_POSITION (-1) while the row is
                        // being removed.
                        menuClickListener.onItemClick(bridge, holder.getAdapterPosition());
                    }
                });
                holder.menu.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
        }
    }
}
