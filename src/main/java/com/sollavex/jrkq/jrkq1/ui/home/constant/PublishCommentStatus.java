/*
 * Marker annotation without elements, visible only in source, not at runtime.
 */
package com.sollavex.jrkq.jrkq1.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PublishCommentStatus {
}
