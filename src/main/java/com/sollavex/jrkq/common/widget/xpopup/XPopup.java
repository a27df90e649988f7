package com.sollavex.jrkq.common.widget.xpopup;

import android.app.Activity;

import com.sollavex.jrkq.common.widget.xpopup.core.BasePopupView;

/** Sets up popups ({@link BasePopupView}). */
public class XPopup {

    /** {@code f} dismiss on outside touch, {@code g} the content's width, {@code d} dismiss on back, {@code b} the popup. */
    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private int maxWidth;

        public Builder(Activity activity) {
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.maxWidth = maxWidth;
            return popupView;
        }
    }
}
