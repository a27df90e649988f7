package com.sollavex.jrkq.baselib.data;

/** The logged-in user's anchor record, as the server sends it; held by LoginManager. */
public class UserAnchor {
}
