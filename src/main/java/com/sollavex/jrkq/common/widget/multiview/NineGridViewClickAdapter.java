/*
 * Holds the picture URLs and the context that a NineGridView reads when it builds its cells, and
 * relays a cell tap to an optional OnFaceClickListener. Taps made before setListener, or while the
 * listener is null, are dropped.
 */
package com.sollavex.jrkq.common.widget.multiview;

import android.content.Context;

import com.sollavex.jrkq.jrkq1.listener.OnFaceClickListener;

import java.util.ArrayList;
import java.util.List;

/** The pictures of a {@link NineGridView}; a tap on one goes to the listener with its index. */
public class NineGridViewClickAdapter {
    private final Context context;
    private final List<String> images;
    private OnFaceClickListener listener;

    public NineGridViewClickAdapter(Context context, List<String> images) {
        this.context = context;
        // A null list becomes an empty one, so getImages never returns null and the grid simply
        // shows no cells.
        this.images = images == null ? new ArrayList<>() : images;
    }

    public Context getContext() {
        return context;
    }

    public List<String> getImages() {
        return images;
    }

    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    void onImageClick(int index) {
        if (listener != null) {
            listener.onFaceClick(index);
        }
    }
}
