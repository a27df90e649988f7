/*
 * Holds one amount field whose hint is built from StringChartConstant.SECOND_ACTION_NAME; the host
 * reads the typed text through getInputAmount.
 */
package com.sollavex.jrkq.user.ui.account.fragment;

import android.widget.EditText;

import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.user.R;

/** The wallet's second page: the amount to exchange, typed in yuan. */
public class WQTEFragment extends BaseFragment {
    private EditText amountInput;

    public static WQTEFragment newInstance() {
        return new WQTEFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wqte;
    }

    @Override
    protected void initView() {
        amountInput = findView(R.id.wqte_amount);
        amountInput.setHint("请输入" + StringChartConstant.SECOND_ACTION_NAME + "金额");
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns an empty string before initView has found the field, and otherwise the text with
     * surrounding spaces trimmed, so " 12 " gives "12".
     */
    public String getInputAmount() {
        return amountInput == null ? "" : amountInput.getText().toString().trim();
    }
}
