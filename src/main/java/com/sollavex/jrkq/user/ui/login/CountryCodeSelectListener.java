/*
 * Applies a picked country or region to RadioSettingActivity: stores its state code as the area
 * code, resets the phone field's length limit, shows the name and "+code", and clears typed input.
 */
package com.sollavex.jrkq.user.ui.login;

import com.sollavex.jrkq.baselib.data.UserAreaNo;
import com.sollavex.jrkq.baselib.widget.countryCodePicker.CountryCodePickerPopWin;

// 选择区号成功
class CountryCodeSelectListener implements CountryCodePickerPopWin.OnCodePickedListener {

    RadioSettingActivity activity;

    @Override
    public void onCodePicked(final UserAreaNo areaNo) {
        activity.areaCode = areaNo.getStateCode() + "";

        //电话输入框长度限制
        activity.applyPhoneLengthFilter(activity.areaCode);

        activity.tvCountryName.setText(areaNo.getZhName());
        activity.tvCountryCode.setText("+" + activity.areaCode);

        activity.etPhone.setText("");
        activity.clearInputs();
    }

}
