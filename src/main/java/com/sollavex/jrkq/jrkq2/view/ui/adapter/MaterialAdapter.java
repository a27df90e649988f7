/*
 * Binds each MaterialData to one row: title and author nickname go straight into their views, and
 * the price view gets either 免费 or the amount with its currency. The owner sets showAuthor before
 * rows are bound.
 */
package com.sollavex.jrkq.jrkq2.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialData;

/** Scheme rows: title, price (or 免费) and, when shown, the author. */
public class MaterialAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {
    /**
     * Defaults to true. convert reads it for each row, so a change only shows on rows bound after
     * it.
     */
    private boolean showAuthor = true;

    public MaterialAdapter() {
        super(R.layout.material_scheme_item);
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialData item, int position) {
        // A null, empty or "0" price counts as free. For example, "5" with pay type "1" shows 5球票,
        // and "5" with any other pay type shows 5球钻.
        boolean free = item.getPrice() == null || item.getPrice().isEmpty() || "0".equals(item.getPrice());
        helper.setText(R.id.material_item_title, item.getTitle())
                .setText(R.id.material_item_author, item.getNickname())
                .setVisibleGone(R.id.material_item_author, showAuthor)
                .setText(R.id.material_item_price, free ? "免费" : item.getPrice() + ("1".equals(item.getPayType()) ? "球票" : "球钻"));
    }
}
