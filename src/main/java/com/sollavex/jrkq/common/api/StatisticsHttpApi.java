/*
 * A BaseHttpApi subclass that declares no requests, fields or methods of its own.
 */
package com.sollavex.jrkq.common.api;

public class StatisticsHttpApi extends BaseHttpApi {
}
