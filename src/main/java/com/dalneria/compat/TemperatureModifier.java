/*
 * Registers a TAN player temperature modifier that eases a computed temperature level according to
 * Tensura resistance and nullification skills. register() is called once from DalneRiaCompat's
 * common setup. modify then receives each level and returns either that level or one closer to
 * NEUTRAL. It uses hasSkillSafe to require a toggled skill and pushTowardNeutral to move one step.
 * Every config or lookup failure falls back to the input level.
 */
package com.dalneria.compat;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import toughasnails.api.temperature.IPlayerTemperatureModifier;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

public class TemperatureModifier {

    public static void register() {
        TemperatureHelper.registerPlayerTemperatureModifier(new TensuraTemperatureModifier());
        DalneRiaCompat.LOGGER.info("[DalneRia] Temperature modifier registered.");
    }

    private static class TensuraTemperatureModifier implements IPlayerTemperatureModifier {

        @Override
        public TemperatureLevel modify(Player player, TemperatureLevel currentLevel) {
            // NEUTRAL needs no change, and checking it first skips all config reads and skill
            // lookups.
            if (currentLevel == TemperatureLevel.NEUTRAL) return currentLevel;
            if (!DalneRiaConfig.INSTANCE.enableMod.get()) return currentLevel;
            if (!DalneRiaConfig.INSTANCE.enableTemperatureIntegration.get()) return currentLevel;

            try {
                if (DalneRiaConfig.INSTANCE.enableThermalFluctuationNullification.get()
                        && hasSkillSafe(player, ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION)) {
                    return TemperatureLevel.NEUTRAL;
                }

                // Thermal Fluctuation Resistance returns right after the heat or cold nullification
                // check, so heat or cold resistance never adds a second step on top of it.
                boolean fluctuationResistance = DalneRiaConfig.INSTANCE.enableThermalFluctuationResistance.get()
                        && hasSkillSafe(player, ResistanceSkills.THERMAL_FLUCTUATION_RESISTANCE);

                boolean isHot = currentLevel == TemperatureLevel.HOT
                        || currentLevel == TemperatureLevel.WARM;
                boolean isCold = currentLevel == TemperatureLevel.ICY
                        || currentLevel == TemperatureLevel.COLD;

                // Priority for HOT or WARM: Heat Nullification gives NEUTRAL; otherwise Thermal
                // Fluctuation Resistance moves one step; otherwise Heat Resistance moves one step.
                // Example: HOT with both resistance skills toggled gives WARM, not NEUTRAL.
                if (isHot) {
                    if (DalneRiaConfig.INSTANCE.enableHeatNullification.get()
                            && hasSkillSafe(player, ResistanceSkills.HEAT_NULLIFICATION)) {
                        return TemperatureLevel.NEUTRAL;
                    }
                    if (fluctuationResistance) return pushTowardNeutral(currentLevel);
                    TemperatureLevel result = currentLevel;
                    if (DalneRiaConfig.INSTANCE.enableHeatResistance.get()
                            && hasSkillSafe(player, ResistanceSkills.HEAT_RESISTANCE)) {
                        result = pushTowardNeutral(result);
                    }
                    return result;
                }

                // Mirrors the hot branch: ICY with only Cold Resistance gives COLD, and ICY with
                // Cold Nullification gives NEUTRAL.
                if (isCold) {
                    if (DalneRiaConfig.INSTANCE.enableColdNullification.get()
                            && hasSkillSafe(player, ResistanceSkills.COLD_NULLIFICATION)) {
                        return TemperatureLevel.NEUTRAL;
                    }
                    if (fluctuationResistance) return pushTowardNeutral(currentLevel);
                    TemperatureLevel result = currentLevel;
                    if (DalneRiaConfig.INSTANCE.enableColdResistance.get()
                            && hasSkillSafe(player, ResistanceSkills.COLD_RESISTANCE)) {
                        result = pushTowardNeutral(result);
                    }
                    return result;
                }

                // Reached only by a level other than HOT, WARM, ICY, COLD and NEUTRAL, which
                // passes through unchanged.
                return currentLevel;
            } catch (Exception e) {
                return currentLevel;
            }
        }
    }

    /**
     * Takes a wildcard RegistryObject and uses a pattern-matching instanceof, so an entry that is
     * not a ManasSkill yields false instead of a cast error. As in the other skill checks, the
     * skill must be toggled, not just owned.
     */
    private static boolean hasSkillSafe(Player player, RegistryObject<?> skillRegistry) {
        try {
            Object skill = skillRegistry.get();
            if (!(skill instanceof ManasSkill manasSkill)) return false;
            ManasSkillInstance instance = SkillUtils.getSkillOrNull(player, manasSkill);
            return instance != null && instance.isToggled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Moves exactly one step: ICY to COLD, COLD and WARM to NEUTRAL, HOT to WARM; NEUTRAL and any
     * other level come back unchanged.
     */
    private static TemperatureLevel pushTowardNeutral(TemperatureLevel level) {
        return switch (level) {
            case ICY -> TemperatureLevel.COLD;
            case COLD -> TemperatureLevel.NEUTRAL;
            case WARM -> TemperatureLevel.NEUTRAL;
            case HOT -> TemperatureLevel.WARM;
            default -> level;
        };
    }
}
