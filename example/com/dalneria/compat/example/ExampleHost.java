// The host's part, on the stand-ins in stubs/: loads the mod as Forge does, then runs one server tick,
// Tough As Nails' temperature step and one client frame of HUD overlays. Kept out of the mod's jar.
package com.dalneria.compat.example;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalneria.compat.ClientEventHandler;
import com.dalneria.compat.DalneRiaCompat;
import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

import toughasnails.api.capability.TANCapabilities;
import toughasnails.api.temperature.IPlayerTemperatureModifier;
import toughasnails.api.temperature.ITemperature;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;
import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;
import toughasnails.temperature.TemperatureData;
import toughasnails.thirst.ThirstData;

/**
 * Every member is static and works on shared singletons: the game's event bus, Minecraft's client
 * instance and the temperature modifier list. So loadMod must run once before any tick, modifier
 * or overlay call has listeners to reach.
 */
public class ExampleHost {

    /**
     * Constructs the mod and posts common setup on its bus; being a client too, registers
     * ClientEventHandler on the game's bus, as its @Mod.EventBusSubscriber asks.
     */
    public static void loadMod() {
        // The mod is built before setup is posted, since a bus only calls listeners that are
        // already registered when the event is posted.
        new DalneRiaCompat();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        // Passing the class, not an instance, registers only its static @SubscribeEvent methods;
        // calling loadMod twice would add them again, as the game's bus keeps a plain list.
        MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
    }

    /** Attaches the other mods' data to a new player: race, Spiritual Form, toggled skills, temperature and thirst. */
    @SafeVarargs
    public static <P extends Player> P attachData(P player, Race race, boolean spiritualForm,
                                                  RegistryObject<ManasSkill>... toggledSkills) {
        // Every given skill is held toggled on and keyed by its ManasSkill, so passing one twice
        // leaves one entry; a skill not passed gives null from SkillUtils.getSkillOrNull.
        Map<ManasSkill, ManasSkillInstance> skills = new HashMap<>();
        for (RegistryObject<ManasSkill> skill : toggledSkills) skills.put(skill.get(), new ManasSkillInstance(true));
        player.attachCapability(SkillUtils.SKILLS, skills);
        // Race may be null, as the tests pass it; TensuraPlayerCapability.getRace then returns
        // null.
        player.attachCapability(TensuraPlayerCapability.CAPABILITY, new TensuraPlayerCapability(race, spiritualForm));
        // Each player gets its own temperature and thirst objects, so nothing set on one player
        // leaks into another.
        player.attachCapability(TANCapabilities.TEMPERATURE, new TemperatureData());
        player.attachCapability(TANCapabilities.THIRST, new ThirstData());
        return player;
    }

    /** Tough As Nails' temperature step: the registered player modifiers applied in turn. */
    public static TemperatureLevel applyPlayerModifiers(Player player, TemperatureLevel level) {
        // Each modifier gets the previous one's result; with none registered the input level comes
        // back as is. The tests expect exactly one to be registered after loading.
        for (IPlayerTemperatureModifier modifier : TemperatureHelper.getPlayerModifiers()) {
            level = modifier.modify(player, level);
        }
        return level;
    }

    /** One server tick of a player, START then END. */
    public static void tick(Player player) {
        // START goes first; the tests show the temperature reset happens only on END, so posting
        // START alone would not show it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public static void main(String[] args) {
        loadMod();
        Race majin = new Race(true, false, false);

        // A server-side player (its level is not client side) that is Majin and holds Thermal
        // Fluctuation Nullification toggled on.
        Player player = attachData(new Player(new Level(false)), majin, false,
                ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION);
        // attachData always attaches temperature data, so orElse(null) does not yield null here.
        ITemperature temperature = player.getCapability(TANCapabilities.TEMPERATURE).orElse(null);
        // HOT with nonzero counters, so a reset to NEUTRAL and zeros shows plainly in the
        // printout.
        temperature.setLevel(TemperatureLevel.HOT);
        temperature.setTargetLevel(TemperatureLevel.HOT);
        temperature.setHyperthermiaTicks(40);
        temperature.setExtremityDelayTicks(10);
        temperature.setChangeDelayTicks(5);
        IThirst thirst = ThirstHelper.getThirst(player);
        thirst.setThirst(6);
        thirst.setHydration(0.0f);
        thirst.setExhaustion(3.5f);
        // Tick 20 is a case where the tests expect the mod to act; at 21 they expect no change.
        player.f_19797_ = 20;
        tick(player);
        System.out.printf("Server, tick 20: temperature %s, target %s, hyperthermia %d, extremity delay %d, change delay %d%n",
                temperature.getLevel(), temperature.getTargetLevel(), temperature.getHyperthermiaTicks(),
                temperature.getExtremityDelayTicks(), temperature.getChangeDelayTicks());
        System.out.printf("Server, tick 20: thirst %d, hydration %.1f, exhaustion %.1f%n",
                thirst.getThirst(), thirst.getHydration(), thirst.getExhaustion());

        // No race and only Heat Resistance; the tests expect HOT to come out as WARM for this
        // setup.
        Player heatResistant = attachData(new Player(new Level(false)), null, false, ResistanceSkills.HEAT_RESISTANCE);
        System.out.println("Temperature step with Heat Resistance: HOT -> "
                + applyPlayerModifiers(heatResistant, TemperatureLevel.HOT));

        // Overlay events carry no player, so a client-side player has to be set on Minecraft's
        // instance before the Pre events are posted.
        LocalPlayer localPlayer = attachData(new LocalPlayer(new Level(true)), majin, false,
                ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION);
        localPlayer.f_19797_ = 20;
        Minecraft.m_91087_().f_91074_ = localPlayer;
        for (ResourceLocation id : List.of(new ResourceLocation("toughasnails", "temperature_level"),
                new ResourceLocation("toughasnails", "thirst_level"), new ResourceLocation("minecraft", "food_level"))) {
            // post returns true when a subscriber canceled the event; for this Majin player at
            // tick 20 the tests expect both Tough As Nails overlays canceled and food_level drawn.
            boolean canceled = MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(new NamedGuiOverlay(id)));
            System.out.println("Client, overlay " + id + ": " + (canceled ? "canceled" : "drawn"));
        }
    }
}
