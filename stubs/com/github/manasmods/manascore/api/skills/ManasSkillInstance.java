// Stand-in for ManasCore's skill instance: a skill that a player holds, toggled on or off.
package com.github.manasmods.manascore.api.skills;

public class ManasSkillInstance {

    private boolean toggled;

    public ManasSkillInstance(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }
}
