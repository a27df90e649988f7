package com.sollavex.jrkq.common.data.bean;

/** A page of a list as the server answers it; subclasses name the item type. */
public class ResponseListBean<T> {
}
