/*
 * Drives the mod through ExampleHost after one @BeforeAll load. The tests check the registered
 * common config, pass temperature levels through the player modifier, post player ticks and post
 * HUD overlay Pre events. State carries across tests: the config values in
 * DalneRiaConfig.INSTANCE, the loaded mod's listeners and Minecraft's local player. withOff turns
 * one value off and always sets it back to true, so each test starts with every value on. The
 * helpers build a fresh player per call, so capability data never carries over between cases.
 */
package com.dalneria.compat;

import static com.dalneria.compat.example.ExampleHost.applyPlayerModifiers;
import static com.dalneria.compat.example.ExampleHost.attachData;
import static com.github.manasmods.tensura.registry.skill.ResistanceSkills.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static toughasnails.api.temperature.TemperatureLevel.*;

import java.util.List;
import java.util.Map;

import com.dalneria.compat.example.ExampleHost;
import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.race.Race;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegistryObject;

import toughasnails.api.capability.TANCapabilities;
import toughasnails.api.temperature.ITemperature;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;
import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;

class DalneRiaCompatTest {

    /**
     * The registered spec holds these very value objects (see the first test), so setting one here
     * changes what the loaded mod sees for the rest of the run.
     */
    private static final DalneRiaConfig CONFIG = DalneRiaConfig.INSTANCE;
    private static final Race MAJIN = new Race(true, false, false);
    private static final Race HUMAN = new Race(false, false, false);
    /**
     * What temperatureAfter returns when the tick changed nothing: the HOT level and target plus
     * the counters 1, 2 and 3 that it sets, distinct and nonzero so a reset of any one is caught.
     */
    private static final List<Object> HOT_STATE = List.of(HOT, HOT, 1, 2, 3);
    /**
     * Order matters: overlaysCanceled answers in this order, and food_level, another mod's
     * overlay, is expected to be drawn in every case.
     */
    private static final List<ResourceLocation> OVERLAYS = List.of(
            new ResourceLocation("toughasnails", "temperature_level"), new ResourceLocation("toughasnails", "hyperthermia"),
            new ResourceLocation("toughasnails", "thirst_level"), new ResourceLocation("minecraft", "food_level"));

    @BeforeAll
    static void loadMod() {
        ExampleHost.loadMod();
    }

    /** Runs the check with the config value off, then puts it back. */
    private static void withOff(ForgeConfigSpec.BooleanValue value, Runnable check) {
        // Restores true rather than the earlier value, which is right only because every value
        // starts true; used on a value that was already off, it would leave that value on.
        value.set(false);
        try {
            check.run();
        } finally {
            value.set(true);
        }
    }

    @SafeVarargs
    private static TemperatureLevel modify(TemperatureLevel level, RegistryObject<ManasSkill>... toggledSkills) {
        // A fresh server-side player with no race, no Spiritual Form and only the given skills
        // toggled on, so only the skills can change the level.
        return applyPlayerModifiers(attachData(new Player(new Level(false)), null, false, toggledSkills), level);
    }

    /** A HOT player's temperature after a PlayerTickEvent; level, target and the three counters. */
    @SafeVarargs
    private static List<Object> temperatureAfter(TickEvent.Phase phase, boolean clientSide, int tick,
                                                 RegistryObject<ManasSkill>... toggledSkills) {
        // The nullification test varies phase, side, tick and skills one at a time, plus one
        // config value.
        Player player = attachData(new Player(new Level(clientSide)), null, false, toggledSkills);
        ITemperature temperature = player.getCapability(TANCapabilities.TEMPERATURE).orElse(null);
        temperature.setLevel(HOT);
        temperature.setTargetLevel(HOT);
        temperature.setHyperthermiaTicks(1);
        temperature.setExtremityDelayTicks(2);
        temperature.setChangeDelayTicks(3);
        player.f_19797_ = tick;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
        return List.of(temperature.getLevel(), temperature.getTargetLevel(), temperature.getHyperthermiaTicks(),
                temperature.getExtremityDelayTicks(), temperature.getChangeDelayTicks());
    }

    /** A drained player's thirst, hydration and exhaustion after a server tick at 20. */
    private static List<Object> thirstAfterTick(Race race, boolean spiritualForm) {
        // No skills are attached, so only race and Spiritual Form can matter; race may be null.
        Player player = attachData(new Player(new Level(false)), race, spiritualForm);
        IThirst thirst = ThirstHelper.getThirst(player);
        // Drained values; a result kept full reads 20, 5.0 and 0.0 instead.
        thirst.setThirst(4);
        thirst.setHydration(1.0f);
        thirst.setExhaustion(2.0f);
        player.f_19797_ = 20;
        // A full START and END tick, so the result holds whichever phase handles thirst.
        ExampleHost.tick(player);
        return List.of(thirst.getThirst(), thirst.getHydration(), thirst.getExhaustion());
    }

    /** Whether the temperature, hyperthermia, thirst and another mod's overlay were canceled, in that order. */
    private static List<Boolean> overlaysCanceled(int tick) {
        // Needs a local player set first: with none the field is null and this throws
        // NullPointerException. The tick is set on that player because overlay events carry no
        // player.
        Minecraft.m_91087_().f_91074_.f_19797_ = tick;
        // Each id gets a fresh event, so one cancel never carries into the next; toList keeps the
        // OVERLAYS order.
        return OVERLAYS.stream().map(id -> MinecraftForge.EVENT_BUS.post(
                new RenderGuiOverlayEvent.Pre(new NamedGuiOverlay(id)))).toList();
    }

    @Test
    void loadingRegistersCommonConfigAndOneTemperatureModifier() {
        List<ModConfig> configs = ModLoadingContext.get().getConfigs();
        assertEquals(1, configs.size());
        assertEquals(ModConfig.Type.COMMON, configs.get(0).type());
        // Keys are section.key paths built from the builder's push and define calls, such as
        // general.enableMod.
        Map<String, ForgeConfigSpec.BooleanValue> values = configs.get(0).spec().getValues();
        assertSame(CONFIG.enableMod, values.get("general.enableMod"));
        assertSame(CONFIG.enableHideTemperatureHUD, values.get("temperature.hideTemperatureHUD"));
        assertSame(CONFIG.enableHideThirstHUD, values.get("thirst.hideThirstHUD"));
        assertSame(CONFIG.enableColdResistance, values.get("skills.coldResistance"));
        assertSame(CONFIG.suppressThirstSpiritualForm, values.get("race_thirst.spiritualForm"));
        // Every value defaults to true, which withOff relies on when it restores true.
        assertTrue(values.values().stream().allMatch(ForgeConfigSpec.BooleanValue::get));
        // Exactly one modifier, so applyPlayerModifiers applies the mod's step once.
        assertEquals(1, TemperatureHelper.getPlayerModifiers().size());
    }

    @Test
    void toggledSkillsMoveTemperatureTowardNeutral() {
        // Thermal Fluctuation Nullification takes ICY straight to NEUTRAL; each resistance moves
        // one step toward NEUTRAL, as HOT to WARM and ICY to COLD.
        assertEquals(NEUTRAL, modify(ICY, THERMAL_FLUCTUATION_NULLIFICATION));
        assertEquals(WARM, modify(HOT, THERMAL_FLUCTUATION_RESISTANCE));
        assertEquals(COLD, modify(ICY, THERMAL_FLUCTUATION_RESISTANCE));
        // Two matching resistances still move HOT only one step, to WARM.
        assertEquals(WARM, modify(HOT, THERMAL_FLUCTUATION_RESISTANCE, HEAT_RESISTANCE));
        assertEquals(NEUTRAL, modify(WARM, HEAT_NULLIFICATION));
        // A heat skill leaves cold levels alone and a cold skill leaves hot ones: ICY stays ICY
        // with Heat Nullification, HOT stays HOT with Cold Nullification.
        assertEquals(ICY, modify(ICY, HEAT_NULLIFICATION));
        assertEquals(WARM, modify(HOT, HEAT_RESISTANCE));
        assertEquals(NEUTRAL, modify(WARM, HEAT_RESISTANCE));
        assertEquals(NEUTRAL, modify(COLD, COLD_NULLIFICATION));
        assertEquals(HOT, modify(HOT, COLD_NULLIFICATION));
        assertEquals(COLD, modify(ICY, COLD_RESISTANCE));
        assertEquals(NEUTRAL, modify(COLD, COLD_RESISTANCE));
    }

    @Test
    void untoggledSkillOrConfigOffLeavesTemperature() {
        Player player = attachData(new Player(new Level(false)), null, false, HEAT_NULLIFICATION);
        // The skill is still held but toggled off, which must count as not having it.
        SkillUtils.getSkillOrNull(player, HEAT_NULLIFICATION.get()).setToggled(false);
        assertEquals(HOT, applyPlayerModifiers(player, HOT));
        // The skill's own switch, the temperature integration switch and the master switch each
        // turn the effect off alone.
        for (ForgeConfigSpec.BooleanValue value : List.of(CONFIG.enableHeatNullification,
                CONFIG.enableTemperatureIntegration, CONFIG.enableMod)) {
            withOff(value, () -> assertEquals(HOT, modify(HOT, HEAT_NULLIFICATION)));
        }
    }

    @Test
    void nullificationForcesNeutralAtEndOfEveryTwentiethServerTick() {
        // The one case that resets: END phase, server side, tick 20 and Thermal Fluctuation
        // Nullification held; level and target go to NEUTRAL and all three counters go to 0.
        assertEquals(List.of(NEUTRAL, NEUTRAL, 0, 0, 0),
                temperatureAfter(TickEvent.Phase.END, false, 20, THERMAL_FLUCTUATION_NULLIFICATION));
        // Each following case changes one condition and expects the state untouched: START phase,
        // client side, tick 21, Heat Nullification instead, or the skill's config value off.
        assertEquals(HOT_STATE, temperatureAfter(TickEvent.Phase.START, false, 20, THERMAL_FLUCTUATION_NULLIFICATION));
        assertEquals(HOT_STATE, temperatureAfter(TickEvent.Phase.END, true, 20, THERMAL_FLUCTUATION_NULLIFICATION));
        assertEquals(HOT_STATE, temperatureAfter(TickEvent.Phase.END, false, 21, THERMAL_FLUCTUATION_NULLIFICATION));
        assertEquals(HOT_STATE, temperatureAfter(TickEvent.Phase.END, false, 20, HEAT_NULLIFICATION));
        withOff(CONFIG.enableThermalFluctuationNullification, () -> assertEquals(HOT_STATE,
                temperatureAfter(TickEvent.Phase.END, false, 20, THERMAL_FLUCTUATION_NULLIFICATION)));
    }

    @Test
    void qualifyingRaceOrSpiritualFormKeepsThirstFull() {
        // Thirst 20, hydration 5.0 and exhaustion 0.0 after the tick, starting from the drained 4,
        // 1.0 and 2.0.
        List<Object> full = List.of(20, 5.0f, 0.0f);
        // Majin, divine and spiritual races each qualify, and so does a human in Spiritual Form.
        assertEquals(full, thirstAfterTick(MAJIN, false));
        assertEquals(full, thirstAfterTick(new Race(false, true, false), false));
        assertEquals(full, thirstAfterTick(new Race(false, false, true), false));
        assertEquals(full, thirstAfterTick(HUMAN, true));
    }

    @Test
    void otherRaceNoRaceOrToggleOffLeavesThirst() {
        List<Object> drained = List.of(4, 1.0f, 2.0f);
        assertEquals(drained, thirstAfterTick(HUMAN, false));
        // A player with no race stays drained even in Spiritual Form.
        assertEquals(drained, thirstAfterTick(null, true));
        // suppressThirstMajin and enableThirstSuppression, each turned off, leave a Majin drained.
        withOff(CONFIG.suppressThirstMajin, () -> assertEquals(drained, thirstAfterTick(MAJIN, false)));
        withOff(CONFIG.enableThirstSuppression, () -> assertEquals(drained, thirstAfterTick(MAJIN, false)));
    }

    @Test
    void hudHidesTanOverlaysFromEachRefresh() {
        // A client-side Majin with Thermal Fluctuation Nullification, set as Minecraft's local
        // player for the rest of the test.
        Minecraft.m_91087_().f_91074_ = attachData(new LocalPlayer(new Level(true)), MAJIN, false,
                THERMAL_FLUCTUATION_NULLIFICATION);
        // Before any refresh tick nothing is hidden; at 20 all three Tough As Nails overlays are
        // canceled while food_level is drawn.
        assertEquals(List.of(false, false, false, false), overlaysCanceled(19));
        assertEquals(List.of(true, true, true, false), overlaysCanceled(20));
        // With the temperature HUD switch off, tick 40 still cancels all three, and at 41 only the
        // thirst overlay stays hidden.
        withOff(CONFIG.enableHideTemperatureHUD, () -> {
            assertEquals(List.of(true, true, true, false), overlaysCanceled(40));
            assertEquals(List.of(false, false, true, false), overlaysCanceled(41));
        });
        // The later ticks (62, 83, 104, 125, 146) are not multiples of 20; with the thirst HUD
        // switch or thirst suppression off, thirst shows again while the temperature overlays stay
        // hidden.
        withOff(CONFIG.enableHideThirstHUD, () -> assertEquals(List.of(true, true, false, false), overlaysCanceled(62)));
        withOff(CONFIG.enableThirstSuppression, () -> assertEquals(List.of(true, true, false, false), overlaysCanceled(83)));
        // Turning off temperature integration or the nullification skill's switch shows the
        // temperature and hyperthermia overlays while thirst stays hidden.
        withOff(CONFIG.enableTemperatureIntegration, () -> assertEquals(List.of(false, false, true, false), overlaysCanceled(104)));
        withOff(CONFIG.enableThermalFluctuationNullification,
                () -> assertEquals(List.of(false, false, true, false), overlaysCanceled(125)));
        // A human holding only Heat Nullification gets nothing hidden.
        Minecraft.m_91087_().f_91074_ = attachData(new LocalPlayer(new Level(true)), HUMAN, false, HEAT_NULLIFICATION);
        assertEquals(List.of(false, false, false, false), overlaysCanceled(146));
    }
}
