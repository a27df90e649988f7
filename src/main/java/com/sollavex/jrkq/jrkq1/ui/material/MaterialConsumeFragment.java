/*
 * Reuses the shared scheme list for bought schemes: the constructor only passes the parent the
 * consume list URL and the string shown when that list comes back empty.
 */
package com.sollavex.jrkq.jrkq1.ui.material;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.MaterialSchemesFragment;
import com.sollavex.jrkq.user.R;

/** The schemes a user bought (route param "params": the user). */
@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends MaterialSchemesFragment {

    public MaterialConsumeFragment() {
        super(MaterialHttpApi.CONSUME_LIST_URL, R.string.material_consume_empty);
    }
}
