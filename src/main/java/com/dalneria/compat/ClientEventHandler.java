/*
 * Hides Tough As Nails HUD overlays on the client by cancelling the pre-render event for the
 * temperature, hyperthermia and thirst overlays. onRenderOverlayPre filters by overlay id, then
 * reads two static flags that it recomputes only after the player's tick value has moved on, so
 * the Tensura skill and race lookups don't run every frame. The temperature flag needs a toggled
 * Thermal Fluctuation Nullification skill plus three config toggles. The thirst flag repeats the
 * race and spiritual-form test that ThirstModifier applies on the server. Any failure in those
 * lookups counts as false, which leaves the overlay drawn.
 */
package com.dalneria.compat;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side handler that cancels TAN HUD rendering
 * when the player has Thermal Fluctuation Nullification active
 * or when thirst is suppressed by race.
 *
 * Uses a tick-based cache to avoid calling Tensura APIs every frame.
 */
@Mod.EventBusSubscriber(modid = "tensura_tan_compat", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEventHandler {

    /**
     * Both the temperature and hyperthermia ids count as temperature overlays, so one flag hides
     * both.
     */
    private static final ResourceLocation TEMP_OVERLAY =
            new ResourceLocation("toughasnails", "temperature_level");
    private static final ResourceLocation HYPER_OVERLAY =
            new ResourceLocation("toughasnails", "hyperthermia");
    private static final ResourceLocation THIRST_OVERLAY =
            new ResourceLocation("toughasnails", "thirst_level");

    // Cached state - refreshed every 20 ticks
    private static boolean cachedHideTemperature = false;
    private static boolean cachedHideThirst = false;
    /**
     * Starts at -1, so the first refresh happens only once currentTick reaches 20 (20 - (-1) = 21
     * > 20); until then both flags keep their false defaults and nothing is hidden.
     */
    private static long lastCheckTick = -1;
    private static final int CACHE_TICKS = 20;

    @SubscribeEvent
    public static void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        // Checked on every frame ahead of the cache, so turning the master toggle off shows the
        // overlays again at once rather than after the next refresh.
        if (!DalneRiaConfig.INSTANCE.enableMod.get()) return;

        ResourceLocation overlayId = event.getOverlay().id();
        boolean isTemperatureOverlay = overlayId.equals(TEMP_OVERLAY) || overlayId.equals(HYPER_OVERLAY);
        boolean isThirstOverlay = overlayId.equals(THIRST_OVERLAY);

        // Other overlays return here, so the cache is only refreshed on frames that draw a TAN
        // overlay.
        if (!isTemperatureOverlay && !isThirstOverlay) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // Refresh cache every 20 ticks (1 second)
        long currentTick = player.f_19797_;
        // Refreshes once the tick value is more than CACHE_TICKS past the last check: with
        // lastCheckTick 100, tick 120 reuses the flags and 121 recomputes them. The second test
        // catches a value that went backwards, since a negative difference never exceeds 20.
        if (currentTick - lastCheckTick > CACHE_TICKS || currentTick < lastCheckTick) {
            lastCheckTick = currentTick;
            // The && chain short-circuits, so the skill lookup runs only when all three
            // temperature toggles are on; config changes take effect at the next refresh.
            cachedHideTemperature = DalneRiaConfig.INSTANCE.enableHideTemperatureHUD.get()
                    && DalneRiaConfig.INSTANCE.enableTemperatureIntegration.get()
                    && DalneRiaConfig.INSTANCE.enableThermalFluctuationNullification.get()
                    && checkHasNullification(player);
            cachedHideThirst = DalneRiaConfig.INSTANCE.enableHideThirstHUD.get()
                    && DalneRiaConfig.INSTANCE.enableThirstSuppression.get()
                    && checkShouldHideThirst(player);
        }

        if (isTemperatureOverlay && cachedHideTemperature) {
            event.setCanceled(true);
        }
        if (isThirstOverlay && cachedHideThirst) {
            event.setCanceled(true);
        }
    }

    /**
     * The skill must be toggled on, not just owned; a null instance or any exception gives false.
     */
    private static boolean checkHasNullification(Player player) {
        try {
            ManasSkill skill = ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION.get();
            ManasSkillInstance instance = SkillUtils.getSkillOrNull(player, skill);
            return instance != null && instance.isToggled();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Same test, in the same order, as ThirstModifier.shouldSuppressThirst, so the bar hides for
     * the same players the server refills; the two copies need to change together.
     */
    private static boolean checkShouldHideThirst(Player player) {
        try {
            Race race = TensuraPlayerCapability.getRace(player);
            if (race == null) return false;

            if (DalneRiaConfig.INSTANCE.suppressThirstMajin.get() && race.isMajin()) return true;
            if (DalneRiaConfig.INSTANCE.suppressThirstDivine.get() && race.isDivine()) return true;
            if (DalneRiaConfig.INSTANCE.suppressThirstSpiritual.get() && race.isSpiritual()) return true;

            if (DalneRiaConfig.INSTANCE.suppressThirstSpiritualForm.get()) {
                LazyOptional<ITensuraPlayerCapability> capOpt = TensuraPlayerCapability.getFrom(player);
                if (capOpt != null) {
                    // A one-element array carries the result out of the lambda, because Java lets
                    // a lambda capture only effectively final locals; when the capability is
                    // absent, ifPresent skips the lambda and the value stays false.
                    boolean[] inSpiritualForm = {false};
                    capOpt.ifPresent(cap -> {
                        if (cap.isSpiritualForm()) inSpiritualForm[0] = true;
                    });
                    if (inSpiritualForm[0]) return true;
                }
            }

            return false;
        } catch (Exception ignored) {
            return false;
        }
    }
}
