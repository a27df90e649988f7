/*
 * Shows two buttons that crash the app when tapped, one through an array index error and one
 * through a NullPointerException. The other base-class hooks are left empty.
 */
package com.sollavex.jrkq1.app.ui.test;

import android.os.Handler;
import android.view.View;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq1.R;

public class TestActivity extends SystemBarActivity {
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.o;
    }

    @Override
    protected void initView() {
        findViewById(R.id.f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array holds a single element, so reading index 1 throws
                // ArrayIndexOutOfBoundsException before anything prints.
                int[] a = {1};
                System.out.println(a[1]);
            }
        });

        findViewById(R.id.t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throwing null raises a NullPointerException at this point.
                throw null;
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }


}
