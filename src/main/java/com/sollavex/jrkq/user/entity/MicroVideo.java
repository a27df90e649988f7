package com.sollavex.jrkq.user.entity;

/** Short videos of a collection or history page. */
public class MicroVideo extends CollectionPage {
}
