/*
 * Once per server-side player tick (END phase only, and only when f_19797_ hits the interval
 * below), this fills the player's thirst when their Tensura race or spiritual form qualifies. It
 * also pins their temperature to NEUTRAL when the Thermal Fluctuation Nullification skill is
 * toggled on. Both effects need the global enableMod switch plus their own config flags. Each sits
 * in its own try block, so a failure in the thirst branch still lets the temperature branch run.
 * The handler keeps no state; onPlayerTick is an instance method, so an instance must be
 * registered on the event bus.
 */
package com.dalneria.compat;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import toughasnails.api.capability.TANCapabilities;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;
import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;

public class ThirstHandler {

    /**
     * Values are reset at each check rather than blocked, so thirst and temperature can drift for
     * up to 19 ticks between checks.
     */
    private static final int CHECK_INTERVAL = 20;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling one phase keeps the work to once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.f_19853_.m_5776_()) return;

        Player player = event.player;
        // For example, f_19797_ of 40 passes and 41 returns.
        if (player.f_19797_ % CHECK_INTERVAL != 0) return;
        if (!DalneRiaConfig.INSTANCE.enableMod.get()) return;

        try {
            if (DalneRiaConfig.INSTANCE.enableThirstSuppression.get()
                    && ThirstHelper.isThirstEnabled() && shouldSuppressThirst(player)) {
                IThirst thirst = ThirstHelper.getThirst(player);
                if (thirst != null) {
                    // Thirst, hydration and exhaustion are overwritten at each check, so any drain
                    // since the last check is undone.
                    thirst.setThirst(20);
                    thirst.setHydration(5.0f);
                    thirst.setExhaustion(0.0f);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            if (DalneRiaConfig.INSTANCE.enableTemperatureIntegration.get()
                    && DalneRiaConfig.INSTANCE.enableThermalFluctuationNullification.get()
                    && TemperatureHelper.isTemperatureEnabled()
                    && hasThermalNullification(player)) {
                // ifPresent makes a missing temperature capability a no-op.
                player.getCapability(TANCapabilities.TEMPERATURE).ifPresent(temp -> {
                    temp.setLevel(TemperatureLevel.NEUTRAL);
                    temp.setTargetLevel(TemperatureLevel.NEUTRAL);
                    // Zeroing the hyperthermia and delay counters clears pending transitions along
                    // with the level.
                    temp.setHyperthermiaTicks(0);
                    temp.setExtremityDelayTicks(0);
                    temp.setChangeDelayTicks(0);
                });
            }
        } catch (Exception ignored) {
        }
    }

    private boolean hasThermalNullification(Player player) {
        try {
            ManasSkill skill = ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION.get();
            var instance = SkillUtils.getSkillOrNull(player, skill);
            // A skill that is learned but not toggled gives false.
            return instance != null && instance.isToggled();
        } catch (Exception e) {
            return false;
        }
    }

    private boolean shouldSuppressThirst(Player player) {
        try {
            var race = TensuraPlayerCapability.getRace(player);
            if (race == null) return false;

            // The checks run in order and the first enabled match returns true; a race that is
            // both majin and divine passes if either flag is on.
            if (DalneRiaConfig.INSTANCE.suppressThirstMajin.get() && race.isMajin()) return true;
            if (DalneRiaConfig.INSTANCE.suppressThirstDivine.get() && race.isDivine()) return true;
            if (DalneRiaConfig.INSTANCE.suppressThirstSpiritual.get() && race.isSpiritual()) return true;

            if (DalneRiaConfig.INSTANCE.suppressThirstSpiritualForm.get()) {
                var capOpt = TensuraPlayerCapability.getFrom(player);
                if (capOpt != null) {
                    // A single-element array lets the lambda record its result, since captured
                    // locals must be effectively final.
                    boolean[] inSpiritualForm = {false};
                    capOpt.ifPresent(cap -> {
                        if (cap.isSpiritualForm()) inSpiritualForm[0] = true;
                    });
                    if (inSpiritualForm[0]) return true;
                }
            }
        } catch (Exception ignored) {
        }
        // A null race, no match, or any exception all leave thirst alone.
        return false;
    }
}
