package com.sollavex.jrkq.jrkq1.data;

import java.io.Serializable;

/** Extra login request fields a caller hands the login screen under "params"; sent with the login. */
public class LoginParams implements Serializable {
}
