package com.sollavex.jrkq.user.data;

/** Whether the nickname was changed already, and the prompt to show when a change is not allowed. */
public class UserNameAlterData {
    private boolean updatedNickname;
    private String updateNicknamePrompt;

    public boolean isUpdatedNickname() {
        return updatedNickname;
    }

    public String getUpdateNicknamePrompt() {
        return updateNicknamePrompt;
    }
}
