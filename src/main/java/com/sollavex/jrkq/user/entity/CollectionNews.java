package com.sollavex.jrkq.user.entity;

/** News articles of a collection or history page. */
public class CollectionNews extends CollectionPage {
}
