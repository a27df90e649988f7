package com.sollavex.jrkq.jrkq2.model.entity;

/** A match's odds for one play: win / draw / lose values and the handicap or total line. */
public class OddInfoBean {
    private String typeId;
    private String valueForType1;
    private String valueForTypeX;
    private String valueForType2;
    private String ovalue;
    private String ovalueNum;

    public String getTypeId() {
        return typeId;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalueNum() {
        return ovalueNum;
    }
}
