// Stand-in for the DKPlayer fork's NewsPrepareView (a PrepareView that loads its cover from a url through a callback).
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.PrepareView;

public class NewsPrepareView extends PrepareView {
    private String mThumbUrl;
    private OnLoadThumbCallback mOnLoadThumbCallback;
    private OnClickPlayListener mOnClickPlayListener;

    public NewsPrepareView(Context context) {
        this(context, null);
    }

    public NewsPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbURL(String url) {
        mThumbUrl = url;
        if (mOnLoadThumbCallback != null) mOnLoadThumbCallback.onLoadThumb(mThumb, url);
    }

    public void setOnLoadThumbCallback(OnLoadThumbCallback callback) {
        mOnLoadThumbCallback = callback;
    }

    public void setOnClickPlayListener(OnClickPlayListener listener) {
        mOnClickPlayListener = listener;
    }

    /** A tap on the cover outside the play button. */
    public void setOnSimpleModeClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    protected void onClickPlay() {
        if (mOnClickPlayListener != null) mOnClickPlayListener.onClickPlay(mThumb, mThumbUrl);
        super.onClickPlay();
    }

    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView thumb, String url);
    }

    public interface OnClickPlayListener {
        void onClickPlay(ImageView thumb, String url);
    }
}
