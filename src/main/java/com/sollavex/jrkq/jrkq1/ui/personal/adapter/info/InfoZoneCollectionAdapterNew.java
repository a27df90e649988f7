/*
 * Reuses all binding and click handling from InfoZoneCollectionAdapter but re-registers every view
 * type after the parent constructor, which replaces the parent's layouts with wj, c4, c8 and c9.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.adapter.info;

import android.content.Context;

import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;

import java.util.List;

public class InfoZoneCollectionAdapterNew extends InfoZoneCollectionAdapter {
    public InfoZoneCollectionAdapterNew(Context context, List<InfoNews> data, String currentUserId){
        super(context, data,currentUserId);
        // These layouts must contain the view ids that the inherited bind methods look up.
        addItemType(TYPE_HEADER, R.layout.wj);
        addItemType(TYPE_1_IMAGE, R.layout.c4);
        addItemType(TYPE_1_IMAGE_MULTI_IMAGE, R.layout.c8);
        addItemType(TYPE_1_IMAGE_SMALL, R.layout.c8);
        addItemType(TYPE_HEADER_TWO, R.layout.c8);
        addItemType(TYPE_1_VIDEO, R.layout.c9);
        addItemType(TYPE_1_VIDEO_SMALL, R.layout.c9);
    }
}
