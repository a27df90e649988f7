// Stand-in for the BRVAH fork's MyTempView: a placeholder row view that adapters leave unbound.
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyTempView extends View {
    public MyTempView(Context context) {
        super(context);
    }

    public MyTempView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
