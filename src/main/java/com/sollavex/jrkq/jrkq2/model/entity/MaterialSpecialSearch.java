package com.sollavex.jrkq.jrkq2.model.entity;

/** A search for experts by nickname, posted on KEY_MATERIAL_SPECIAL_SEARCH_EVENT. */
public class MaterialSpecialSearch {
    private final String nickname;

    public MaterialSpecialSearch(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
