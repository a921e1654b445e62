/*
 * Declares the mod's boolean settings and builds them into one Forge config spec. The static block
 * hands a builder to the private constructor through configure, which returns the filled instance
 * and the finished spec as a pair. Every setting is read elsewhere through INSTANCE and get(), so
 * a changed value applies on its next read. The constructor groups the keys into the sections
 * general, temperature, thirst, skills and race_thirst, all defaulting to true. register() hands
 * the spec to Forge and is called from DalneRiaCompat's constructor.
 */
package com.dalneria.compat;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

public class DalneRiaConfig {

    public static final ForgeConfigSpec SPEC;
    public static final DalneRiaConfig INSTANCE;

    static {
        Pair<DalneRiaConfig, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(DalneRiaConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    // --- Master toggle ---
    public final ForgeConfigSpec.BooleanValue enableMod;

    // --- Main toggles ---
    public final ForgeConfigSpec.BooleanValue enableTemperatureIntegration;
    /**
     * Read only by ClientEventHandler, and only together with enableTemperatureIntegration and
     * enableThermalFluctuationNullification; stored under the key hideTemperatureHUD, not the
     * field name.
     */
    public final ForgeConfigSpec.BooleanValue enableHideTemperatureHUD;
    public final ForgeConfigSpec.BooleanValue enableThirstSuppression;
    /**
     * Stored under the key hideThirstHUD; hiding the bar also needs enableThirstSuppression and a
     * matching race or form test.
     */
    public final ForgeConfigSpec.BooleanValue enableHideThirstHUD;

    // --- Temperature skill toggles ---
    public final ForgeConfigSpec.BooleanValue enableThermalFluctuationNullification;
    /**
     * Read only in TemperatureModifier, where it moves HOT, WARM, ICY or COLD one step toward
     * NEUTRAL and stops heat or cold resistance from adding a second step.
     */
    public final ForgeConfigSpec.BooleanValue enableThermalFluctuationResistance;
    public final ForgeConfigSpec.BooleanValue enableHeatNullification;
    public final ForgeConfigSpec.BooleanValue enableHeatResistance;
    public final ForgeConfigSpec.BooleanValue enableColdNullification;
    public final ForgeConfigSpec.BooleanValue enableColdResistance;

    // --- Thirst per-source toggles ---
    public final ForgeConfigSpec.BooleanValue suppressThirstMajin;
    /**
     * The four race_thirst toggles are tested in the order majin, divine, spiritual, spiritual
     * form, and any single enabled match suppresses thirst.
     */
    public final ForgeConfigSpec.BooleanValue suppressThirstDivine;
    public final ForgeConfigSpec.BooleanValue suppressThirstSpiritual;
    public final ForgeConfigSpec.BooleanValue suppressThirstSpiritualForm;

    /**
     * Private, so the only instance is the one configure builds in the static block; each final
     * field must be assigned exactly once here.
     */
    private DalneRiaConfig(ForgeConfigSpec.Builder builder) {
        builder.comment("Tensura x Tough As Nails Compatibility Settings")
                .push("general");

        enableMod = builder
                .comment("Master toggle \u00e2\u20ac\u201d set to false to disable the entire mod.")
                .define("enableMod", true);

        // Each push needs a matching pop before the next section starts, or the following keys
        // would nest inside the previous section.
        builder.pop();

        builder.comment("Temperature integration settings").push("temperature");

        enableTemperatureIntegration = builder
                .comment("Enable Tensura resistance/nullification skills affecting TAN temperature.")
                .define("enableTemperatureIntegration", true);

        enableHideTemperatureHUD = builder
                .comment("Hide the TAN temperature HUD icon when Thermal Fluctuation Nullification is active.")
                .define("hideTemperatureHUD", true);

        builder.pop();

        builder.comment("Thirst suppression settings").push("thirst");

        enableThirstSuppression = builder
                .comment("Enable thirst suppression for qualifying Tensura races.")
                .define("enableThirstSuppression", true);

        enableHideThirstHUD = builder
                .comment("Hide the TAN thirst bar when thirst is suppressed for the player's race.")
                .define("hideThirstHUD", true);

        builder.pop();

        // These toggles are read only after enableTemperatureIntegration passes, in
        // TemperatureModifier, TemperatureForceHandler and ClientEventHandler.
        builder.comment("Toggle individual skill effects on temperature.",
                        "Only matters if temperature integration is enabled.")
                .push("skills");

        enableThermalFluctuationNullification = builder
                .comment("Thermal Fluctuation Nullification -> full temperature immunity + HUD hide")
                .define("thermalFluctuationNullification", true);

        enableThermalFluctuationResistance = builder
                .comment("Thermal Fluctuation Resistance -> push temperature one step toward neutral")
                .define("thermalFluctuationResistance", true);

        enableHeatNullification = builder
                .comment("Heat Nullification -> force HOT/WARM to NEUTRAL")
                .define("heatNullification", true);

        enableHeatResistance = builder
                .comment("Heat Resistance -> push HOT/WARM one step toward NEUTRAL")
                .define("heatResistance", true);

        enableColdNullification = builder
                .comment("Cold Nullification -> force ICY/COLD to NEUTRAL")
                .define("coldNullification", true);

        enableColdResistance = builder
                .comment("Cold Resistance -> push ICY/COLD one step toward NEUTRAL")
                .define("coldResistance", true);

        builder.pop();

        builder.comment("Toggle which Tensura race tiers suppress thirst.",
                        "Only matters if thirst suppression is enabled.")
                .push("race_thirst");

        suppressThirstMajin = builder
                .comment("Majin races (Demon Lord Seeds, True Demon Lords, etc.) don't need to drink.")
                .define("majin", true);

        suppressThirstDivine = builder
                .comment("Divine races (Divine Human, Divine Beast, etc.) don't need to drink.")
                .define("divine", true);

        suppressThirstSpiritual = builder
                .comment("Spiritual races (Spirit Oni, Spirit Beast, etc.) don't need to drink.")
                .define("spiritual", true);

        suppressThirstSpiritualForm = builder
                .comment("Players in Spiritual Form don't need to drink (regardless of race).")
                .define("spiritualForm", true);

        builder.pop();
    }

    /**
     * Registers SPEC as a COMMON config for the active mod, so one file and one set of values
     * apply on both client and server.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
