/*
 * Shows a filter header's name or hint for three seconds, then hides it again through delayed
 * messages on a main-looper Handler. Message 1 hides the name, 41 hides the hint and 2 shows the
 * name. Each message is acted on only while the list fragment's activity exists and is not
 * finishing. A missing header, a missing config or an empty filter name makes both show methods
 * hide instead.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.widget.FilterHeaderView;
import com.sollavex.jrkq.jrkq.R;

/**
 * 操作过滤器的handler（显示或隐藏过滤器）
 */
public class FilterHandlerHelper {

    private FilterHeaderView headerView;
    private MatchFilterConfig filterConfig;
    private BaseScoreListFragment listFragment;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {


            if (listFragment.getActivity() != null && !listFragment.getActivity().isFinishing()) {

                if (1 == msg.what) {
                    setFilterNameVisible(false);
                } else if (41 == msg.what) {
                    setFilterHintVisible(false);
                } else if (2 == msg.what) {
                    setFilterNameVisible(true);
                }
                super.handleMessage(msg);
            }
        }
    };


    /**
     * 设置过滤名称是否可见
     */
    public void setFilterNameVisible(boolean flag) {
        if (headerView == null || filterConfig == null || TextUtils.isEmpty(filterConfig.getName())) {
            if (headerView != null && headerView.getVisibility() != View.GONE) {

                headerView.setVisibility(View.GONE);
            }
            return;
        }

        // Showing cancels any pending hide first, so repeated calls restart the three-second timer
        // instead of stacking hides.
        if (flag) {
            handler.removeMessages(1);

            headerView.setFilterName(AppUtils.getString(R.string.filter_name_format, filterConfig.getName()));

            if (headerView.getVisibility() != View.VISIBLE) {

                headerView.setVisibility(View.VISIBLE);
            }


            //3s后把过滤器名字隐藏掉
            handler.sendEmptyMessageDelayed(1, 3000L);

        } else {
            // Hiding drops any queued show message.
            handler.removeMessages(2);

            if (headerView.getVisibility() != View.GONE) {

                headerView.setVisibility(View.GONE);

            }

        }
    }


    public void setFilterHintVisible(boolean z) {
        if (headerView == null || filterConfig == null || TextUtils.isEmpty(filterConfig.getName())) {

            if (headerView != null && headerView.getFilterHintView().getVisibility() != View.GONE) {

                headerView.getFilterHintView().setVisibility(View.GONE);
            }
        } else {
            if (z) {
                // Restarts the three-second hide the same way as for the name, using message 41.
                handler.removeMessages(41);

                headerView.setFilterName(AppUtils.getString(R.string.filter_name_format, filterConfig.getName()));

                if (headerView.getFilterHintView().getVisibility() != View.VISIBLE) {
                    headerView.getFilterHintView().setVisibility(View.VISIBLE);
                }

                //3s后把过滤器提示隐藏掉
                handler.sendEmptyMessageDelayed(41, 3000L);

            } else {
                handler.removeMessages(2);

                if (headerView.getFilterHintView().getVisibility() != View.GONE) {
                    headerView.getFilterHintView().setVisibility(View.GONE);
                }
            }
        }


        // After the branches, a show request still sets the hint view VISIBLE whenever the whole
        // header is GONE.
        if (z && headerView != null && headerView.getVisibility() == View.GONE) {
            headerView.getFilterHintView().setVisibility(View.VISIBLE);
        }
    }



}
