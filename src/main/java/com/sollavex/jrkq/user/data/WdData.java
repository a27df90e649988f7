package com.sollavex.jrkq.user.data;

/** The consumer purse's withdrawal data. */
public class WdData {
}
