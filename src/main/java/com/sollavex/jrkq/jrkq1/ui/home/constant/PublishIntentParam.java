/*
 * Element-less annotation with SOURCE retention, absent from compiled classes.
 */
package com.sollavex.jrkq.jrkq1.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PublishIntentParam {
}
