/*
 * Holds the privilege data parsed from a response. It has the user's current level and points, the
 * lowest points of this level and of the next, and the points still missing as text. It also has a
 * list with one entry per level, each with its minimum points and its benefits as name and value
 * pairs. There are only getters, so reflection-based parsing fills the fields.
 */
package com.sollavex.jrkq.user.ui.member.bean;

import java.util.List;

/** The user's level and points, and the privileges of every level. */
public class MemberQuanYiBean {
    private int currentLevel;
    private int currentLevelValue;
    private int currentLevelMinValue;
    private int nextLevelMinValue;
    /**
     * A string, unlike the int point values, so it is not derived here from the other fields.
     */
    private String remainValue;
    /**
     * Has no initial empty list, so it is null when the response omits it, and the same holds for
     * each level's benefit list.
     */
    private List<PrivilegeDetailsBean> privilegeDetails;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }

    public int getCurrentLevelMinValue() {
        return currentLevelMinValue;
    }

    public int getNextLevelMinValue() {
        return nextLevelMinValue;
    }

    public String getRemainValue() {
        return remainValue;
    }

    public List<PrivilegeDetailsBean> getPrivilegeDetails() {
        return privilegeDetails;
    }

    public static class PrivilegeDetailsBean {
        private int level;
        private int levelMinValue;
        private List<PrivilegeNameToValuesBean> privilegeNameToValues;

        public int getLevel() {
            return level;
        }

        public int getLevelMinValue() {
            return levelMinValue;
        }

        public List<PrivilegeNameToValuesBean> getPrivilegeNameToValues() {
            return privilegeNameToValues;
        }

        /** One benefit of a level: its name and what the level gets. */
        public static class PrivilegeNameToValuesBean {
            private String privilegeName;
            private String privilegeValue;

            public String getPrivilegeName() {
                return privilegeName;
            }

            public String getPrivilegeValue() {
                return privilegeValue;
            }
        }
    }
}
