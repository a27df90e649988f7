/*
 * A plain RecyclerView adapter that reports Integer.MAX_VALUE items for a non-empty level list, so
 * scrolling seems endless, and maps each position back onto the list by modulo. Each card shows
 * the level text, a progress value and a state line chosen from the level's flag.
 */
package com.sollavex.jrkq.user.ui.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.bean.GallyBean;

import java.util.List;

/** Level cards that repeat without end: position p shows level p % size. */
public class MemberGllayLoopAdapter extends RecyclerView.Adapter<MemberGllayLoopAdapter.Holder> {
    private final Context context;
    /**
     * The list is read on every bind, and getItemCount checks it for null or empty.
     */
    private final List<GallyBean> levels;

    public MemberGllayLoopAdapter(Context context, List<GallyBean> levels) {
        this.context = context;
        this.levels = levels;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.member_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The modulo maps any position into the list: with 4 levels, position 9 shows index 1.
        GallyBean bean = levels.get(position % levels.size());
        holder.level.setText(bean.getLevel());
        holder.progress.setProgress(bean.getCurrentProgress());
        // Flag 0 shows the bean's own text, flag 2 shows 已达成, and any other value shows the growth
        // value still needed, such as 需300成长值.
        if (bean.getGetThisLevel() == 0) {
            holder.state.setText(bean.getDwonString());
        } else if (bean.getGetThisLevel() == 2) {
            holder.state.setText("已达成");
        } else {
            holder.state.setText("需" + bean.getNeedValue() + "成长值");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so onBindViewHolder never takes a modulo by zero.
        return levels == null || levels.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * The three views are looked up once per inflated card, and every later bind reuses them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView level;
        final TextView state;
        final ProgressBar progress;

        Holder(View view) {
            super(view);
            level = view.findViewById(R.id.member_gallery_level);
            state = view.findViewById(R.id.member_gallery_state);
            progress = view.findViewById(R.id.member_gallery_progress);
        }
    }
}
