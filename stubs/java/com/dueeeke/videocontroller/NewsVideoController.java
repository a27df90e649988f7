// Stand-in for the DKPlayer fork's NewsVideoController (a StandardVideoController whose prepare view is a NewsPrepareView).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;

public class NewsVideoController extends StandardVideoController {
    public NewsVideoController(Context context) {
        this(context, null);
    }

    public NewsVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PrepareView createPrepareView() {
        return new NewsPrepareView(getContext());
    }
}
