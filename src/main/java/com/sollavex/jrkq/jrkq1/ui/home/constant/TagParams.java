/*
 * Marker annotation with no elements, retained only in source code.
 */
package com.sollavex.jrkq.jrkq1.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TagParams {
}
