package com.sollavex.jrkq.jrkq2.model.entity;

/** Tells the match selection screens to close once a scheme made from them is published. */
public class FinishMatchEvent {
}
