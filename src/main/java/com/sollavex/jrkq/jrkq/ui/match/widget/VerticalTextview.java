/*
 * A TextSwitcher that cycles through a list of strings with a vertical slide. setAnimTime makes
 * this view its own factory, so makeView supplies the one-line TextViews, and it also sets the
 * slide animations. The Handler built in setTextStillTime shows the next string on each what=0
 * message and schedules the next tick; what=1 cancels pending ticks. currentIndex is shared
 * between the ticks and the click callback.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float textSize = 10;
    private Handler handler;
    private int padding = 5;
    private int textColor = 0xff000000;
    private int maxLines = 2;
    private Context context;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;//回调接口
    private ArrayList<String> textList;
    /**
     * -1 means nothing has been shown since the last setTextList. After that it only grows, and it
     * is reduced modulo the list size whenever it is read.
     */
    private int currentIndex = -1;

    public VerticalTextview(Context context) {
        this(context,null);
        this.context = context;
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // Clicks before the first tick are ignored. With 3 strings and currentIndex 4,
                    // the listener gets position 1.
                    if(textList.size() >0 && currentIndex != -1){
                        onItemClickListener.onItemClick(currentIndex%textList.size());
                    }
                }
            }
        });
        return textView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置动画时长
     *
     * @param animDuration 动画时长
     */
    public void setAnimTime(long animDuration) {
        // makeView only runs through this setFactory call, so this method has to be called before
        // any text is shown.
        setFactory(this);
        Animation in = new TranslateAnimation(0, 0, animDuration, 0);
        in.setDuration(animDuration);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -animDuration);
        out.setDuration(animDuration);
        out.setInterpolator(new AccelerateInterpolator());

        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * 设置文本内容
     */
    public void setTextList(ArrayList<String> textList) {
        // The caller's list is copied. Resetting the index makes the next tick show item 0.
        this.textList.clear();
        this.textList.addAll(textList);
        currentIndex = -1;
    }

    /**
     * 设置翻动间隔
     *
     * @param textStillTime 多长时间翻动一次
     */
    public void setTextStillTime(final long textStillTime) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if(textList.size() >0){
                            currentIndex ++;
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // 延迟后继续翻动
                        handler.sendEmptyMessageDelayed(0, textStillTime);
                        break;

                    case 1:
                        handler.removeMessages(0);
                        break;
                }
            }
        };
    }

}
