package com.sollavex.jrkq.common.data.bean;

/** What a text checked for banned words and advertising belongs to. */
public enum InspectionType {
    MATERIAL_COMMENT
}
