package com.sollavex.jrkq.user.entity;

/** Community posts of a collection or history page. */
public class CommunityPost extends CollectionPage {
}
