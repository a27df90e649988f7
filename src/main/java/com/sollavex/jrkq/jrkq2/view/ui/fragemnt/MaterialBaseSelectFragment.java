/*
 * Abstract refresh fragment whose subclasses must implement loadSelection.
 */
package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import com.sollavex.jrkq.common.base.BaseRefreshFragment;

public abstract class MaterialBaseSelectFragment extends BaseRefreshFragment {
    public abstract void loadSelection();
}
