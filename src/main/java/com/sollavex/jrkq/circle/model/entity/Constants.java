/*
 * String codes for the sort and recommendStatus parameters: Sort 0 orders by latest reply and 1 by
 * latest post.
 */
package com.sollavex.jrkq.circle.model.entity;

public interface Constants {

  interface Sort {

    String RESP = "0";
    String POST = "1";
  }

  interface RecommendStatus {

    /* 全部圈子 */
    String ALL = "0";

    /* 精品圈子 */
    String GOOD = "1";
  }
}
