/*
 * Maps the server's numeric codes to play names and result icons. Each method switches on
 * String.valueOf of its argument, so an int 1 and the string "1" match the same case. Unknown
 * codes give an empty string or 0.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

import com.sollavex.jrkq.jrkq1.R;

/** Names of the plays and the marks of a scheme's result. */
public class MaterialConfigUtil {

    public static String getPlayTypeStr(Object playType) {
        // A null argument becomes "null" and falls to the default, so the result is "" rather than
        // an exception. Code 4 has no football name and also gives "".
        switch (String.valueOf(playType)) {
            case "1":
                return "让球";
            case "2":
                return "胜平负";
            case "3":
                return "大小球";
            case "5":
                return "让球胜平负";
            default:
                return "";
        }
    }

    public static String getBasketballPlayTypeStr(Object playType) {
        switch (String.valueOf(playType)) {
            case "1":
                return "让分";
            case "2":
                return "胜负";
            case "3":
                return "大小分";
            default:
                return "";
        }
    }

    /** The mark of a settled scheme: 1 hit (红), 2 missed (黑), 3 push (走), 6 voided; 0 for none. */
    public static int getProphecyResultIcon(String result) {
        // The mark methods return 0 for codes 4, 5 and anything unlisted, including null. Callers
        // must treat 0 as no icon.
        switch (String.valueOf(result)) {
            case "1":
                return R.drawable.material_result_red;
            case "2":
                return R.drawable.material_result_black;
            case "3":
                return R.drawable.material_result_push;
            case "6":
                return R.drawable.material_result_void;
            default:
                return 0;
        }
    }
}
