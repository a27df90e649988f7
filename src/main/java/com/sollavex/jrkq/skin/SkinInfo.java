package com.sollavex.jrkq.skin;

/** A skin: its name, the path of its package ("" for the built-in one) and whether it is on. */
public class SkinInfo {
    public String name;
    public String path;
    public boolean enabled;

    public SkinInfo(String name, String path, boolean enabled) {
        this.name = name;
        this.path = path;
        this.enabled = enabled;
    }
}
