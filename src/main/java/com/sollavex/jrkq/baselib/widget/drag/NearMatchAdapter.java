/*
 * Binds league items into a read-only grid that uses the same item layout as the draggable one,
 * with its remove button always hidden.
 */
package com.sollavex.jrkq.baselib.widget.drag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;

import java.util.List;

/** The nearby leagues as a grid; empty placeholder items keep their cell blank. */
public class NearMatchAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {

    public NearMatchAdapter(List<MatchLib> data) {
        super(R.layout.match_lib_drag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLib item, int position) {
        helper.setGone(R.id.q7, false);
        // setVisible hides an empty item's logo but keeps its space, so placeholders stay as blank
        // cells of full size; the name is blanked too and no image load starts.
        helper.setVisible(R.id.match_lib_logo, !item.isEmpty());
        helper.setText(R.id.match_lib_name, item.isEmpty() ? "" : item.getName());
        if (!item.isEmpty()) {
            ImgLoadUtil.loadIcon(mContext, item.getLogo(), helper.getView(R.id.match_lib_logo));
        }
    }
}
