package com.sollavex.jrkq.jrkq2.entity;

/** A badge shown next to an expert's name: its text and colour. */
public class MaterialLabel {
    private final String name;
    private final int color;

    public MaterialLabel(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
