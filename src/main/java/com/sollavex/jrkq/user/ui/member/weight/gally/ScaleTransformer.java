package com.sollavex.jrkq.user.ui.member.weight.gally;

import android.view.View;

/** Shrinks and dims the gallery items away from the centre. */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1 - 0.4f * Math.abs(fraction));
    }
}
