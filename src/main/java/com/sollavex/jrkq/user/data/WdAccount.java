package com.sollavex.jrkq.user.data;

/** A payout account of the user (bank card or Alipay). */
public class WdAccount {
}
