package com.sollavex.jrkq.common.base;

/** A {@link SystemBarActivity} for screens with no status-bar needs of their own. */
public abstract class BaseActivity extends SystemBarActivity {
}
