/*
 * On player ticks at the END phase, when the player's tick value is a multiple of 20, refills TAN
 * thirst for players whose Tensura race or spiritual form qualifies. register() subscribes a new
 * instance to the Forge bus and is called once from DalneRiaCompat's common setup.
 * ClientEventHandler repeats the race test to hide the thirst bar for the same players.
 */
package com.dalneria.compat;

import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;

public class ThirstModifier {

    private static final int CHECK_INTERVAL = 20;

    public static void register() {
        // Each call subscribes a further instance, and each instance would then refill on every
        // check.
        MinecraftForge.EVENT_BUS.register(new ThirstModifier());
        DalneRiaCompat.LOGGER.info("[DalneRia] Thirst modifier registered.");
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.f_19853_.m_5776_()) return;

        Player player = event.player;
        if (player.f_19797_ % CHECK_INTERVAL != 0) return;

        if (!DalneRiaConfig.INSTANCE.enableMod.get()) return;
        if (!DalneRiaConfig.INSTANCE.enableThirstSuppression.get()) return;

        try {
            // TAN's own thirst switch is checked before the race lookup, so nothing runs when TAN
            // thirst is off.
            if (!ThirstHelper.isThirstEnabled()) return;

            if (!shouldSuppressThirst(player)) return;

            IThirst thirst = ThirstHelper.getThirst(player);
            if (thirst != null) {
                // Fixed values are written rather than added, so each check resets the player to
                // the same state whatever was drunk or spent since; a null IThirst is skipped.
                thirst.setThirst(20);
                thirst.setHydration(5.0f);
                thirst.setExhaustion(0.0f);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Exceptions and a null race give false, so a lookup failure leaves thirst unchanged.
     */
    private boolean shouldSuppressThirst(Player player) {
        try {
            Race race = TensuraPlayerCapability.getRace(player);
            if (race == null) return false;

            if (DalneRiaConfig.INSTANCE.suppressThirstMajin.get() && race.isMajin()) return true;
            if (DalneRiaConfig.INSTANCE.suppressThirstDivine.get() && race.isDivine()) return true;
            if (DalneRiaConfig.INSTANCE.suppressThirstSpiritual.get() && race.isSpiritual()) return true;

            if (DalneRiaConfig.INSTANCE.suppressThirstSpiritualForm.get()) {
                LazyOptional<ITensuraPlayerCapability> capOpt = TensuraPlayerCapability.getFrom(player);
                if (capOpt != null) {
                    boolean[] inSpiritualForm = {false};
                    capOpt.ifPresent(cap -> {
                        if (cap.isSpiritualForm()) inSpiritualForm[0] = true;
                    });
                    if (inSpiritualForm[0]) return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
