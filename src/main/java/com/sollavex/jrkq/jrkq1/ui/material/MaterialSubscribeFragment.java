package com.sollavex.jrkq.jrkq1.ui.material;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.MaterialSchemesFragment;
import com.sollavex.jrkq.user.R;

/** The schemes a user subscribed to (route param "params": the user). */
@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends MaterialSchemesFragment {

    public MaterialSubscribeFragment() {
        super(MaterialHttpApi.SUBSCRIBE_LIST_URL, R.string.material_subscribe_empty);
    }
}
