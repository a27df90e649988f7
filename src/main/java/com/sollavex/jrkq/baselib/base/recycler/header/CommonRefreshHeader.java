/*
 * Pull-to-refresh header that is SmartRefreshLayout's ClassicsHeader unchanged, built from a
 * context only.
 */
package com.sollavex.jrkq.baselib.base.recycler.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/** The app's pull-to-refresh header. */
public class CommonRefreshHeader extends ClassicsHeader {
    public CommonRefreshHeader(Context context) {
        super(context);
    }
}
