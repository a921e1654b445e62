/*
 * On each player tick, at the END phase and only when the player's tick value is a multiple of 20,
 * sets the TAN temperature capability to NEUTRAL for players whose Thermal Fluctuation
 * Nullification is toggled on. onPlayerTick checks the tick filter, three config toggles and TAN's
 * own temperature switch before the skill lookup, so the lookup runs only when all of them pass.
 * The instance is registered on the Forge bus by DalneRiaCompat's constructor.
 */
package com.dalneria.compat;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import toughasnails.api.capability.TANCapabilities;
import toughasnails.api.temperature.ITemperature;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

/**
 * Forces the TAN temperature capability to NEUTRAL for players with
 * Thermal Fluctuation Nullification toggled on.
 *
 * Runs on the server-side PlayerTickEvent (END phase, every 20 ticks).
 */
public class TemperatureForceHandler {

    private static final int CHECK_INTERVAL = 20;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.f_19853_.m_5776_()) return;

        Player player = event.player;
        // With a tick value of 40 the check runs and with 41 it returns; between runs the
        // capability is left to whatever else updates it.
        if (player.f_19797_ % CHECK_INTERVAL != 0) return;

        if (!DalneRiaConfig.INSTANCE.enableMod.get()) return;
        if (!DalneRiaConfig.INSTANCE.enableTemperatureIntegration.get()) return;
        if (!DalneRiaConfig.INSTANCE.enableThermalFluctuationNullification.get()) return;

        try {
            if (!TemperatureHelper.isTemperatureEnabled()) return;

            if (!hasThermalNullification(player)) return;

            // The target level and the three tick counters are cleared along with the level; when
            // the capability is absent, ifPresent writes nothing.
            player.getCapability(TANCapabilities.TEMPERATURE).ifPresent((ITemperature temp) -> {
                temp.setLevel(TemperatureLevel.NEUTRAL);
                temp.setTargetLevel(TemperatureLevel.NEUTRAL);
                temp.setHyperthermiaTicks(0);
                temp.setExtremityDelayTicks(0);
                temp.setChangeDelayTicks(0);
            });
        } catch (Exception ignored) {
        }
    }

    private boolean hasThermalNullification(Player player) {
        try {
            ManasSkill skill = ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION.get();
            ManasSkillInstance instance = SkillUtils.getSkillOrNull(player, skill);
            return instance != null && instance.isToggled();
        } catch (Exception ignored) {
            return false;
        }
    }
}
