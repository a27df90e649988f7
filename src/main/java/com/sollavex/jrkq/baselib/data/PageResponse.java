package com.sollavex.jrkq.baselib.data;

import java.util.List;

/** One page of a paged list: its items and whether more pages follow. */
public class PageResponse<T> {
    private List<T> list;
    private boolean hasNext;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
