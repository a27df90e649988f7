package com.sollavex.jrkq.common.livedata;

/** The result of an item template's load (see ItemTemplateVM). */
public class DataResultExt<T> extends LiveDataResult<T> {
}
