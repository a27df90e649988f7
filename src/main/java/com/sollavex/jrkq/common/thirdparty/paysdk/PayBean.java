package com.sollavex.jrkq.common.thirdparty.paysdk;

/** What a pay SDK needs to start a payment. */
public abstract class PayBean {
}
