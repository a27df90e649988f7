/*
 * Element-less annotation kept only in source and discarded at compile time.
 */
package com.sollavex.jrkq.jrkq1.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaReqCodeType {
}
