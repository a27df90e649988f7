/*
 * Holds host, path and key strings and builds DomainBean instances from them through static
 * factories. Most strings are produced once at class initialization by
 * IStringProcessorImpl.process, and the rest are plain mutable statics. allHosts gathers the final
 * host fields into a set.
 */
package com.sollavex.jrkq.common.api.encrypt;

import com.sollavex.jrkq.jrkq4.bean.DomainBean;
import com.sollavex.jrkq1.IStringProcessorImpl;

import java.util.HashSet;
import java.util.Set;

public class StringConstant {
    /**
     * The final host fields are computed once when the class is first initialized and cannot be
     * reassigned; the domain factories and allHosts read them.
     */
    public static final String primaryHost = IStringProcessorImpl.process("", "");
    public static final String secondaryHost = IStringProcessorImpl.process("", "");
    public static final String backupHost = IStringProcessorImpl.process("", "");

    public static final String fallbackHost = IStringProcessorImpl.process("", "");

    public static final String cdnHost = IStringProcessorImpl.process("", "");

    public static final String assetHost = IStringProcessorImpl.process("", "");

    public static final String defaultHost = IStringProcessorImpl.process("", "");

    /**
     * Unlike the hosts, these keys are not final, so any code can replace them at runtime.
     */
    public static String primaryKey = IStringProcessorImpl.process("", "");

    public static String secondaryKey = IStringProcessorImpl.process("", "");

    /**
     * These plain statics start as literals and are not final; the factories read them on every
     * call, so an assignment changes every DomainBean built afterwards.
     */
    public static String cdnName = "";

    public static String cdnPath = "";

    public static String logHost ="";

    public static String metricsHost = "";

    public static String reportHost ="";

    public static String reportPath ="";

    public static String imageHost = IStringProcessorImpl.process("", "");

    public static String imagePath = IStringProcessorImpl.process("", "");

    public static String imageName = IStringProcessorImpl.process("", "");

    public static String logPath = "";

    public static String logName = "";

    public static String metricsPath = "";

    public static String primaryPath = IStringProcessorImpl.process("",
            "");

    public static String secondaryPath = IStringProcessorImpl.process("",
            "");

    public static String backupPath = IStringProcessorImpl.process("",
            "");

    public static String fallbackPath = IStringProcessorImpl.process("",
            "");

    public static String cdnSuffix = IStringProcessorImpl.process("",
            "");

    public static String assetPath = IStringProcessorImpl.process("",
            "");

    /**
     * Builds a new DomainBean on each call from the current reportHost and defaultHost; nothing is
     * cached.
     */
    public static DomainBean primaryDomain() {
        return new DomainBean(reportHost, "", defaultHost,
                IStringProcessorImpl.process("", ""));
    }

    /**
     * Has the same shape as primaryDomain but takes reportPath as its first argument.
     */
    public static DomainBean backupDomain() {
        return new DomainBean(reportPath, "", defaultHost,
                IStringProcessorImpl.process("", ""));
    }

    /**
     * Returns a fresh HashSet on each call, so changes to it do not touch these fields; equal host
     * strings collapse, so the set holds at most seven entries.
     */
    public static Set<String> allHosts() {
        Set<String> hosts = new HashSet<>();
        hosts.add(primaryHost);
        hosts.add(secondaryHost);
        hosts.add(backupHost);
        hosts.add(cdnHost);
        hosts.add(assetHost);
        hosts.add(defaultHost);
        hosts.add(fallbackHost);
        return hosts;
    }

    /**
     * This is the only factory that puts cdnHost in the third slot, paired with the mutable
     * cdnName.
     */
    public static DomainBean cdnDomain() {
        return new DomainBean(cdnName, "", cdnHost,
                IStringProcessorImpl.process("", ""));
    }

    /**
     * Unlike the report, asset and image factories, these three pass a processed second argument
     * and use primaryHost rather than defaultHost in the third slot.
     */
    public static DomainBean logDomain() {
        return new DomainBean(imageHost, IStringProcessorImpl.process("", ""), primaryHost,
                IStringProcessorImpl.process("", ""));
    }

    public static DomainBean metricsDomain() {
        return new DomainBean(imagePath, IStringProcessorImpl.process("", ""), primaryHost,
                IStringProcessorImpl.process("", ""));
    }

    public static DomainBean reportDomain() {
        return new DomainBean(imageName, IStringProcessorImpl.process("", ""), primaryHost,
                IStringProcessorImpl.process("", ""));
    }

    public static DomainBean assetDomain() {
        return new DomainBean(logHost, "", defaultHost,
                IStringProcessorImpl.process("", ""));
    }

    public static DomainBean imageDomain() {
        return new DomainBean(metricsHost, "", defaultHost,
                IStringProcessorImpl.process("", ""));
    }
}
