/*
 * Shows tab titles and marks each title view selected from its bean's flag. selectPosition moves
 * the selection and remembers its index.
 */
package com.sollavex.jrkq.baselib.api;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.R;

import java.util.ArrayList;

/** A list of tabs of which one is selected. */
public class MatchLibSubTabAdapter extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder> {
    /**
     * Starts at 0 before any selectPosition call, even when no bean is flagged as selected.
     */
    private int selectedIndex;

    /** A tab: its title and whether it is the selected one. */
    public static class SelectorBean {
        public String title;
        public boolean selected;

        public SelectorBean(String title, boolean selected) {
            this.title = title;
            this.selected = selected;
        }
    }

    public MatchLibSubTabAdapter() {
        super(R.layout.match_lib_tab_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorBean item, int position) {
        helper.setText(R.id.match_lib_tab_title, item.title);
        helper.getView(R.id.match_lib_tab_title).setSelected(item.selected);
    }

    public void selectPosition(int position) {
        selectedIndex = position;
        for (int i = 0; i < getData().size(); i++) {
            // Every bean is rewritten, so exactly one is selected when position is in range and
            // none otherwise. For example, selectPosition(2) on four tabs leaves only the third
            // selected.
            getData().get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
