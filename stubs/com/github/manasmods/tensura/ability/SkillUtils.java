// Stand-in for Tensura's skill helpers: reads the skills that a player holds.
package com.github.manasmods.tensura.ability;

import java.util.Map;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

public class SkillUtils {

    /** The skills that a player holds. */
    public static final Capability<Map<ManasSkill, ManasSkillInstance>> SKILLS = new Capability<>();

    /** The player's instance of the skill, or null when the player does not hold it. */
    public static ManasSkillInstance getSkillOrNull(Player player, ManasSkill skill) {
        return player.getCapability(SKILLS).orElse(Map.of()).get(skill);
    }
}
