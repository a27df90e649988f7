package com.sollavex.jrkq.jrkq2.model.entity;

/** One option of a match's play on the publish screen (e.g. 主胜 1.85) and whether it is chosen. */
public class MaterialOddViewModel {
    public static final int WIN = 0;
    public static final int DRAW = 1;
    public static final int LOSE = 2;

    private final String name;
    private final String value;
    private final int kind;
    private boolean selected;

    public MaterialOddViewModel(String name, String value, int kind) {
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /** The result code the option predicts: football 3 / 1 / 0, basketball (sport "2") 1 / 2. */
    public String getPtsResult(Object sportType) {
        if ("2".equals(String.valueOf(sportType))) {
            return kind == WIN ? "1" : "2";
        }
        return kind == WIN ? "3" : kind == DRAW ? "1" : "0";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
