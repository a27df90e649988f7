/*
 * Supplies fixed string keys through static getters that take no arguments and share no state, so
 * they may be called in any order and from any thread. Each numbered getter returns the decimal
 * digits of its own name as a String (getId265 gives "265"), and the two alias getters forward to
 * a numbered getter, so both names yield the same value. The values are literals, which Java
 * interns, so repeated calls return the same instance. Compare keys with equals rather than ==,
 * because a key built at runtime from digits is a separate object.
 */
package com.sollavex.jrkq.config;

/**
 * 系统功能配置
 */
public class ConfigId {

    /**
     * Every numbered getter below follows this pattern, and its literal must match the digits in
     * the method name: callers pick a key by name, so a mismatch would quietly point them at
     * another key. The getters are not in numeric order, so find one by searching for its name.
     */
    public static String getId49() {
        return "49";
    }

    public static String getId265() {
        return "265";
    }

    /**
     * Keys are plain decimal strings with no padding, so "4" and "04" are different keys under
     * equals. Ordered as strings, "265" comes before "4" even though 265 is larger; parse with
     * Integer.parseInt first when numeric order matters.
     */
    public static String getId4() {
        return "4";
    }

    public static String getId7() {
        return "7";
    }

    public static String getId8() {
        return "8";
    }

    public static String getId13() {
        return "13";
    }

    public static String getId14() {
        return "14";
    }


    public static String getId17() {
        return "17";
    }

    public static String getId12() {
        return "12";
    }

    public static String getId15() {
        return "15";
    }

    public static String getId11() {
        return "11";
    }

    public static String getId16() {
        return "16";
    }

    public static String getId27() {
        return "27";
    }

    /**
     * getId52 through getId60 return "52" to "60" with no gaps and appear here in ascending order,
     * which is rare in this class.
     */
    public static String getId52() {
        return "52";
    }

    public static String getId53() {
        return "53";
    }

    public static String getId54() {
        return "54";
    }

    public static String getId55() {
        return "55";
    }

    public static String getId56() {
        return "56";
    }

    public static String getId57() {
        return "57";
    }

    public static String getId58() {
        return "58";
    }

    public static String getId59() {
        return "59";
    }

    public static String getId60() {
        return "60";
    }

    /**
     * Values jump here from 60 to 262 and later fall back again, and the set has gaps (no getter
     * returns "9" or "25"), so don't assume every number in a range has a key.
     */
    public static String getId262() {
        return "262";
    }

    public static String getId318() {
        return "318";
    }

    public static String getId28() {
        return "28";
    }

    public static String getId38() {
        return "38";
    }


    /**
     * This is the only key with a sign, and the minus is part of the string, so "-11800003"
     * differs from "11800003". As a number it fits in an int, whose range reaches about minus 2.1
     * billion, so Integer.parseInt returns -11800003 without overflow.
     */
    public static String getIdMinus11800003() {
        return "-11800003";
    }
    /**
     * 18, 19 and 20 sit together here, but 17 and 21 are declared elsewhere in the class, so
     * neighbouring values are not grouped by position.
     */
    public static String getId18() {
        return "18";
    }
    public static String getId19() {
        return "19";
    }
    public static String getId20() {
        return "20";
    }

    public static String getId252() {
        return "252";
    }

    public static String getId327() {
        return "327";
    }

    public static String getId339() {
        return "339";
    }
    public static String getId330() {
        return "330";
    }
    public static String getId329() {
        return "329";
    }

    public static String getId5() {
        return "5";
    }
    public static String getId3() {
        return "3";
    }
    public static String getId10() {
        return "10";
    }
    public static String getId29() {
        return "29";
    }
    public static String getId36() {
        return "36";
    }
    public static String getId31() {
        return "31";
    }
    public static String getId33() {
        return "33";
    }
    public static String getId321() {
        return "321";
    }
    public static String getId32() {
        return "32";
    }
    public static String getId22() {
        return "22";
    }
    public static String getId34() {
        return "34";
    }
    public static String getId23() {
        return "23";
    }
    public static String getId21() {
        return "21";
    }
    public static String getId368() {
        return "368";
    }
    public static String getId30() {
        return "30";
    }
    public static String getId39() {
        return "39";
    }
    public static String getId2() {
        return "2";
    }

    public static String getId6() {
        return "6";
    }

    public static String getId24() {
        return "24";
    }

    public static String getId78() {
        return "78";
    }
    public static String getId68() {
        return "68";
    }
    public static String getId64() {
        return "64";
    }
    public static String getId267() {
        return "267";
    }
    public static String getId266() {
        return "266";
    }

    public static String getId79() {
        return "79";
    }
    public static String getId373() {
        return "373";
    }

    /**
     * "1" is also the first character of keys such as "10" and "13", so match keys with equals,
     * not startsWith.
     */
    public static String getId1() {
        return  "1";
    }

    public static String getId350() {
        return "350";
    }
    /**
     * Calls getId350 instead of repeating the literal, so the value lives in one place: changing
     * getId350 changes both names, and the two always return equal strings.
     */
    public static String getIdAlias350() {
        return getId350();
    }

    public static String getId349() {
        return "349";
    }

    /**
     * Forwards in the same way as the 350 alias, so getId349 is the only place that holds "349".
     */
    public static String getIdAlias349() {
        return getId349();
    }

    public static String getId268() {
        return "268";
    }

    public static String getId353() {
        return "353";
    }

    public static String getId351() {
        return "351";
    }
    public static String getId352() {
        return "352";
    }

    public static String getId348() {
        return "348";
    }
    public static String getId259() {
        return "259";
    }

    public static String getId258() {
        return "258";
    }

    public static String getId275() {
        return "275";
    }
    public static String getId273() {
        return "273";
    }
    public static String getId274() {
        return "274";
    }
    public static String getId276() {
        return "276";
    }
    public static String getId277() {
        return "277";
    }

    public static String getId279() {
        return "279";
    }
    public static String getId280() {
        return "280";
    }
    public static String getId282() {
        return "282";
    }
    public static String getId320() {
        return "320";
    }

    /**
     * getId296 through getId302 form an unbroken run of seven consecutive values, from 296 to 302.
     */
    public static String getId296() {
        return "296";
    }
    public static String getId297() {
        return "297";
    }

    public static String getId298() {
        return "298";
    }

    public static String getId299() {
        return "299";
    }
    public static String getId300() {
        return "300";
    }
    public static String getId301() {
        return "301";
    }

    public static String getId302() {
        return "302";
    }
    public static String getId360() {
        return "360";
    }
    public static String getId294() {
        return "294";
    }
    public static String getId361() {
        return "361";
    }

    public static String getId325() {
        return "325";
    }
    public static String getId326() {
        return "326";
    }
    public static String getId333() {
        return "333";
    }
    public static String getId334() {
        return "334";
    }
    public static String getId335() {
        return "335";
    }
    public static String getId50() {
        return "50";
    }
    public static String getId51() {
        return "51";
    }
    public static String getId66() {
        return "66";
    }
    public static String getId338() {
        return "338";
    }
    public static String getId383() {
        return "383";
    }
    public static String getId315() {
        return "315";
    }
    public static String getId306() {
        return "306";
    }
    public static String getId307() {
        return "307";
    }
    public static String getId305() {
        return "305";
    }
    public static String getId378() {
        return "378";
    }

    public static String getId303() {
        return "303";
    }
    public static String getId308() {
        return "308";
    }
    public static String getId310() {
        return "310";
    }


    public static String getId336() {
        return "336";
    }

    public static String getId337() {
        return "337";
    }

    public static String getId76() {
        return "76";
    }
    public static String getId309() {
        return "309";
    }
    public static String getId293() {
        return "293";
    }

    public static String getId323() {
        return "323";
    }

    public static String getId312() {
        return "312";
    }

    public static String getId75() {
        return "75";
    }

    public static String getId46() {
        return "46";
    }
    public static String getId69() {
        return "69";
    }

    public static String getId43() {
        return "43";
    }

    public static String getId313() {
        return "313";
    }

    public static String getId314() {
        return "314";
    }

    public static String getId316() {
        return "316";
    }

    public static String getId317() {
        return "317";
    }

    public static String getId63() {
        return "63";
    }
    public static String getId62() {
        return "62";
    }
    public static String getId65() {
        return "65";
    }
    public static String getId70() {
        return "70";
    }

    public static String getId367() {
        return "367";
    }

    public static String getId283() {
        return "283";
    }

    public static String getId269() {
        return "269";
    }
    public static String getId77() {
        return "77";
    }
    public static String getId365() {
        return "365";
    }

    public static String getId71() {
        return "71";
    }

    public static String getId73() {
        return "73";
    }
    public static String getId319() {
        return "319";
    }
    public static String getId375() {
        return "375";
    }
    public static String getId380() {
        return "380";
    }
    public static String getId379() {
        return "379";
    }

    public static String getId263() {
        return "263";
    }

    public static String getId328() {
        return "328";
    }

    public static String getId246() {
        return "246";
    }
    public static String getId285() {
        return "285";
    }
    public static String getId249() {
        return "249";
    }

    public static String getId290() {
        return "290";
    }

    public static String getId324() {
        return "324";
    }

    public static String getId287() {
        return "287";
    }

    public static String getId281() {
        return "281";
    }
    public static String getId256() {
        return "256";
    }

    public static String getId295() {
        return "295";
    }

    public static String getId245() {
        return "245";
    }

    public static String getId311() {
        return "311";
    }

    public static String getId364() {
        return "364";
    }

    public static String getId377() {
        return "377";
    }
    public static String getId382() {
        return "382";
    }

    public static String getId372() {
        return "372";
    }

    public static String getId260() {
        return "260";
    }

    public static String getId366() {
        return "366";
    }

    /**
     * Two-digit keys keep appearing after three-digit ones, so a key's length says nothing about
     * its position. When adding a key, its getter name must still carry exactly the digits it
     * returns.
     */
    public static String getId26() {
        return "26";
    }

    public static String getId238() {
        return "238";
    }

    public static String getId381() {
        return "381";
    }

    public static String getId332() {
        return "332";
    }

    public static String getId229() {
        return "229";
    }

    public static String getId48() {
        return "48";
    }

    public static String getId369() {
        return "369";
    }

    public static String getId41() {
        return "41";
    }

    public static String getId37() {
        return "37";
    }

    public static String getId67() {
        return "67";
    }

    public static String getId374() {
        return "374";
    }

    public static String getId236() {
        return "236";
    }

    public static String getId257() {
        return "257";
    }

    public static String getId44() {
        return "44";
    }

    public static String getId45() {
        return "45";
    }

    public static String getId40() {
        return "40";
    }

    public static String getId247() {
        return "247";
    }

    /**
     * This is the last numbered getter. Before appending a new one, search the class for its
     * digits, so the same value isn't given a second unrelated name that would make two callers
     * share a key without knowing it.
     */
    public static String getId322() {
        return "322";
    }

    // Ids named by their callers: each one is a key of its own (no digits, so no clash with the numbered ids).
    public static String aiChatConfig() {
        // Named keys are lowercase words joined by underscores, and only the exact string counts,
        // so "ai_chat" and "aiChat" would be distinct keys.
        return "ai_chat";
    }

    public static String anchorApplyConfig() {
        return "anchor_apply";
    }

    public static String livePreviewConfig() {
        return "live_preview";
    }

    public static String privacyConfig() {
        return "privacy";
    }

    public static String videoConfig() {
        return "video";
    }

    public static String webFloatConfig() {
        return "web_float";
    }

    /**
     * This getter and getGroupChainId use get...Id names, unlike the ...Config getters above, but
     * they return the same kind of underscore-joined key.
     */
    public static String getFootballUserMenuId() {
        return "football_user_menu";
    }

    public static String getGroupChainId() {
        return "group_chain";
    }
}
