/*
 * Shows one of two text pages, chosen by the integer "type" extra that start() puts on the
 * launching Intent. initData reads that extra and sets both the title-bar text and the body text
 * from a pair of string resources. Type 0 gives one pair and every other value gives the other.
 * The title bar's action type 2 closes the page.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;

public class PrepareActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView contentText;
    private int pageType;
    @Override
    protected void bindEvent() {
        // Only action type 2 finishes the activity; every other title-bar action is ignored.
        titleBar.setListener((view, operateType, title) -> {
            if(operateType == 2){
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.rev;
    }

    @Override
    protected void initData() {
        // A missing "type" extra defaults to 0, so an Intent built without start() shows the first
        // page.
        pageType = getIntent().getIntExtra("type",0);
        TextView centerTextView = titleBar.getCenterTextView();
        // Any value other than 0 takes the else branch, so type 1 and type -3 show the same page.
        if(pageType == 0){
            if(centerTextView!=null){
                // A failure while setting the title is printed and swallowed, so the body text
                // below is still set.
                try {
                    centerTextView.setText(getResources().getString(R.string.ct));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            contentText.setText(getResources().getString(R.string.user_login_pass_server_content));
        }else{
            if(centerTextView!=null){
                try {
                    centerTextView.setText(getResources().getString(R.string.c4));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            contentText.setText(getResources().getString(R.string.user_login_pass_scree_content));
        }
    }

    @Override
    protected void initView() {
        // bindEvent and initData both dereference titleBar and contentText, so these lookups must
        // have run first or those calls throw.
        titleBar = (CommonTitleBar) findViewById(R.id.ns);
        contentText = (TextView) findViewById(R.id.wd);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * The caller's int goes into the "type" extra that initData reads back with a default of 0.
     */
    public static void start(Context mContext, int type){
        Intent intent = new Intent();
        intent.setClass(mContext, PrepareActivity.class);
        intent.putExtra("type",type);
        mContext.startActivity(intent);
    }
}
