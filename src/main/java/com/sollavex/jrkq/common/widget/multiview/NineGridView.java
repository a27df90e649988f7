/*
 * Fills a three-column grid with fixed square cells for the adapter's pictures, taking at most the
 * first MAX of them. Each cell sends its tap back to the adapter with its index. Each cell gets
 * its picture from ImgLoadUtil using the adapter's context.
 */
package com.sollavex.jrkq.common.widget.multiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.sollavex.jrkq.common.utils.ImgLoadUtil;

import java.util.List;

/** Up to nine pictures in rows of three. */
public class NineGridView extends GridLayout {
    public static final int MAX = 9;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        // Clears the old cells first, so calling setAdapter again replaces the grid rather than
        // appending to it.
        removeAllViews();
        List<String> images = adapter.getImages();
        // The cell side is 100 dp in pixels and the gap a 25th of it: at density 3 that gives 300
        // px cells with 12 px right and bottom margins.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        int gap = size / 25;
        for (int i = 0; i < images.size() && i < MAX; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The solid colour shows until the loaded picture replaces it.
            image.setBackgroundColor(0xFF90CAF9);
            int index = i;
            image.setOnClickListener(v -> adapter.onImageClick(index));
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(0, 0, gap, gap);
            addView(image, params);
            ImgLoadUtil.loadImage(adapter.getContext(), images.get(i), image);
        }
    }
}
