/*
 * Builds the main tab bar's item views and restyles them on selection. getView inflates a fresh
 * view per tab, sets its normal icon and name, and under the skin resizes icons by tab name.
 * setSelected swaps to the selected icon, bolds the label and plays a scale animation, then, from
 * the second selection on, a one-shot GIF taken from a shared weak cache. The showAnim flag is the
 * only state kept between calls.
 */
package com.sollavex.jrkq1.app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.widget.TabAdapter;
import com.sollavex.jrkq.manager.EcupSkinManager;
import com.sollavex.jrkq.utils.DpUtil;
import com.sollavex.jrkq1.R;
import com.sollavex.jrkq1.app.entity.MainTab;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Tab bar adapter. The layout and icon sizing depend on EcupSkinManager.getInstance().isEcupSkinOn(), and a selected
 * tab may replay a one-shot GIF.
 */
public class MainTabAdapter extends TabAdapter<MainTab> {


    /**
     * Shared by every instance and keyed by GIF resource id; weak references let unused drawables
     * be reclaimed, after which getDrawable decodes them again.
     */
    private static Map<Integer, WeakReference<GifDrawable>> map = new HashMap();
    /**
     * False until the first selected call, so the tab selected at startup shows no GIF; any later
     * selection may play one.
     */
    private boolean showAnim= false;

    /**
     * Returns the cached drawable while it is still alive, else decodes the resource and caches
     * it; on a decode error it returns null and caches nothing, so the next call retries.
     */
    private GifDrawable getDrawable(Context activity, int id) {
        WeakReference<GifDrawable> weakReference = map.get(id);
        if (weakReference == null || weakReference.get() == null) {
            GifDrawable drawable = null;
            try {
                drawable = new GifDrawable(activity.getResources(), id);
                map.put(id, new WeakReference(drawable));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }
        return weakReference.get();

    }

    private static void boldTypeface(TextView textView) {
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textView.setTypeface(font);

    }

    private static void normalTypeface(TextView textView) {
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        textView.setTypeface(font);
    }


    private void showAnimationImageView(GifImageView imageView) {
        //载入动画xml文件
        Animation translate = AnimationUtils.loadAnimation(AppUtils.getAppContext(), R.anim.anim_tab_scale);
        //使用ImageView的startAnimation方法执行动画
        imageView.startAnimation(translate);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored and a new view is inflated each time, from the
        // skin-on or default layout.
        View contentView = LayoutInflater.from(AppUtils.getAppContext()).inflate(EcupSkinManager.getInstance().isEcupSkinOn() ? R.layout.l : R.layout.a, viewGroup, false);
        if (contentView != null) {

            ImageView imageView = contentView.findViewById(R.id.rj);
            TextView textView = contentView.findViewById(R.id.rk);
            MainTab mainTab = getItem(i);
            if (mainTab != null) {
                try {
                    imageView.setBackgroundResource(mainTab.getNormalImageRes());
                    textView.setText(mainTab.getName());

                    if (EcupSkinManager.getInstance().isEcupSkinOn()) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Only under the skin, the tab named 直播 gets a 60dp icon and every other
                        // tab a 30dp one.
                        if ("直播".equals(mainTab.getName())) {
                            layoutParams.height = DpUtil.dp2px(60);
                            layoutParams.width = DpUtil.dp2px(60);
                        }else {
                            layoutParams.height = DpUtil.dp2px(30);
                            layoutParams.width = DpUtil.dp2px(30);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return contentView;
    }

    public MainTabAdapter() {
    }

    @Override
    public void setReselected(View contentView, boolean equals, int position) {
        // Reselecting runs the same path, so tapping the current tab replays its animation and
        // GIF.
        setSelected(contentView, equals, position);
    }

    @Override
    public void setSelected(View contentView, boolean equals, int position) {
        if (contentView != null) {
            // The rj view must be a GifImageView in whichever layout getView inflated.
            GifImageView imageView = contentView.findViewById(R.id.rj);
            TextView textView = contentView.findViewById(R.id.rk);
            textView.setSelected(equals);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                if (equals) {
                    textView.post(() -> boldTypeface(textView));
                    showAnimationImageView(imageView);
                    imageView.setBackgroundResource(mainTab.getSelectImageRes());
                    // Worked case: the first selection, of tab A, sees showAnim false and keeps
                    // the static icon; selecting tab B next sees true and, if B's GIF id is not
                    // -1, replaces the icon with that GIF.
                    if (showAnim && mainTab.getSelectGifRes() != -1) {
                        GifDrawable gifFromResource = getDrawable(contentView.getContext(),mainTab.getSelectGifRes());
                        if (gifFromResource != null) {
                            //开始播放
                            gifFromResource.start();
                            //只播放一次
                            gifFromResource.setLoopCount(1);
                            // The GIF becomes the background, overriding the static selected icon
                            // set just above.
                            imageView.setBackground(gifFromResource);
                        }

                    }
                    showAnim = true;
                } else {
                    textView.post(() -> normalTypeface(textView));
                    imageView.setBackgroundResource(mainTab.getNormalImageRes());
                }
            }
        }
    }
}
