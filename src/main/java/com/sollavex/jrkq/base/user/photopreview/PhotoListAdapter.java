/*
 * Pages pictures in a ViewPager. setData copies the URLs into the adapter's own list. Each page is
 * a new ImageView that loads its URL, is added to the container, and is removed again when the
 * pager destroys it. A tap on any page flips both close bars together, based on the first bar's
 * visibility.
 */
package com.sollavex.jrkq.base.user.photopreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sollavex.jrkq.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

/** Full-screen pages of pictures; tapping a picture shows or hides the close bars. */
public class PhotoListAdapter extends PagerAdapter {
    private final LinearLayout closeView1;
    private final LinearLayout closeView2;
    private final List<String> images = new ArrayList<>();

    public PhotoListAdapter(LinearLayout closeView1, LinearLayout closeView2) {
        this.closeView1 = closeView1;
        this.closeView2 = closeView2;
    }

    public void setData(List<String> data) {
        // Because the list is copied, later changes to the caller's list don't change the pages
        // until setData is called again. A null list empties the pager.
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImgLoadUtil.loadImage(container.getContext(), images.get(position), image);
        image.setOnClickListener(v -> {
            // The first bar decides for both: if it is visible, both are hidden; otherwise both
            // are shown.
            int visibility = closeView1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            closeView1.setVisibility(visibility);
            closeView2.setVisibility(visibility);
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
