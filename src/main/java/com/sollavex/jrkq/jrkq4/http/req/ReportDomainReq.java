/*
 * Gson request body that describes the device and the outcome of domain tests. It is built by
 * create and serialized under the JSON names given in the annotations. The device fields default
 * to empty strings. create always sets both domain lists, using empty lists when the input is
 * null, so both serialize as arrays.
 */
package com.sollavex.jrkq.jrkq4.http.req;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.sollavex.jrkq.jrkq4.entity.DomainEntity;
import com.sollavex.jrkq.jrkq4.utils.AppUtils;
import com.sollavex.jrkq.jrkq4.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportDomainReq {

    @SerializedName("id")
    private String id = "";
    @SerializedName("os")
    private String os = "";
    @SerializedName("os_version")
    private String osVersion = "";
    @SerializedName("model")
    private String model = "";
    @SerializedName("networkType")
    private String networkType = "";

    @SerializedName("validDomains")
    private List<DomainVo> validDomains;
    @SerializedName("invalidDomains")
    private List<String> invalidDomains;

    /**
     * One tested valid domain, with its measured delay stored as text.
     */
    public static class DomainVo {
        @SerializedName("domain")
        public String domain;
        @SerializedName("timeConsume")
        public String timeConsume;

        public DomainVo(String domain, String timeConsume) {
            this.domain = domain;
            this.timeConsume = timeConsume;
        }
    }

    /**
     * Fills device data from AppUtils and NetworkUtils and uses token as the id. Only non-null
     * entities marked tested are kept. Valid ones become a DomainVo with the delay as a string,
     * e.g. delay 120 gives timeConsume "120". Invalid ones contribute only their domain name.
     * Untested entities appear in neither list.
     */
    public static ReportDomainReq create(Context context, String token, List<DomainEntity> validDomains, List<DomainEntity> invalidDomains) {
        ReportDomainReq req = new ReportDomainReq();
        req.setId(token);
        req.setOs("android");
        req.setOsVersion(AppUtils.getOsVersion());
        req.setNetworkType(NetworkUtils.getNetworkType(context));
        req.setModel(AppUtils.getModel());
        List<DomainVo> validVoList = new ArrayList<>();
        if (validDomains != null) {
            for (DomainEntity e : validDomains) {
                if (e != null && e.isTested()) {
                    validVoList.add(new DomainVo(e.getDomain(), String.valueOf(e.getDelayTime())));
                }
            }
        }
        req.validDomains = validVoList;
        List<String> invalidDomainStrList = new ArrayList<>();
        if (invalidDomains != null) {
            for (DomainEntity e : invalidDomains) {
                if (e != null && e.isTested()) {
                    invalidDomainStrList.add(e.getDomain());
                }
            }
        }
        req.invalidDomains = invalidDomainStrList;
        return req;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public String toString() {
        return "ReportDomainReq{" +
                "id='" + id + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", model='" + model + '\'' +
                ", networkType='" + networkType + '\'' +
                ", validDomains=" + validDomains +
                ", invalidDomains=" + invalidDomains +
                '}';
    }
}
