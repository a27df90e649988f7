/*
 * Shows a filter page's letter groups, one row per group. Each row's header takes the group title,
 * and its options are laid out in lines of `columns` equal-width cells, padded with empty cells so
 * a short last line keeps the same widths. The rows are the lists given to addDataList. Each
 * option's ticked look comes from its item's selected flag. A tap only posts the wished state, so
 * the page must change the flag and refresh the adapter before the option looks different.
 */
package com.sollavex.jrkq.jrkq.ui.match.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.MatchFilterSingleEvent;
import com.sollavex.jrkq.jrkq.data.MatchCountryResponse;
import com.sollavex.jrkq.jrkq.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter page's rows: a letter over its options, {@code columns} to a line. Tapping an option
 * asks to tick or untick it (on the country page through "MatchEventFilterRxBusEvent").
 */
public class MatchFilterCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getDataList returns this list as is, so a caller's changes reach these rows. addDataList
     * appends, so call clear first to replace them.
     */
    private final List<MatchFilterDataTitleListBean> rows = new ArrayList<>();
    private final Context context;
    private final int filterId;
    private final int columns;
    private final int filterType;

    public MatchFilterCountryAdapter(Context context, int filterId, int columns, int filterType) {
        this.context = context;
        this.filterId = filterId;
        this.columns = columns;
        this.filterType = filterType;
    }

    public void addDataList(List<MatchFilterDataTitleListBean> list) {
        rows.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    public List<MatchFilterDataTitleListBean> getDataList() {
        return rows;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; there is only one view
        // type.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_group, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchFilterDataTitleListBean row = rows.get(position);
        ((TextView) holder.itemView.findViewById(R.id.filter_group_title)).setText(row.getTitle());
        LinearLayout options = holder.itemView.findViewById(R.id.filter_group_options);
        options.removeAllViews();
        LinearLayout line = null;
        for (int i = 0; i < row.items.size(); i++) {
            // columns must be above zero, or this modulo throws ArithmeticException.
            if (i % columns == 0) {
                line = new LinearLayout(context);
                options.addView(line);
            }
            MatchCountryResponse.FilterItem item = row.items.get(i);
            TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.item_filter_option, line, false);
            // Type 1 uses the filter_option text and every other type uses filter_option_matches;
            // both are formatted with the item's name and count.
            option.setText(context.getString(filterType == 1 ? R.string.filter_option : R.string.filter_option_matches, item.name, item.count));
            option.setSelected(item.selected);
            int child = i;
            option.setOnClickListener(v -> onOptionClick(position, child, item));
            // Zero width with weight 1 splits each line evenly among its cells.
            line.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Pads the last line. 7 items in 3 columns leave 7 % 3 = 1, so 2 empty cells follow. A
        // full last line (remainder 0) and an empty group get none, so the null line is never
        // touched.
        for (int i = row.items.size() % columns; i > 0 && i < columns; i++) {
            line.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    /** Asks the country page to tick or untick an option. */
    protected void onOptionClick(int group, int child, MatchCountryResponse.FilterItem item) {
        // The item is left unchanged here. The receiver gets the row and option indexes captured
        // at bind time and the opposite of the current flag.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                .post(new MatchFilterSingleEvent(3, filterId, group, child, !item.selected));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
