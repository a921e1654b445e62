/*
 * Mod entry point. The constructor registers the COMMON config, subscribes onCommonSetup on the
 * mod bus and puts a TemperatureForceHandler on the Forge bus, while the temperature and thirst
 * modifiers are registered later from common setup.
 */
package com.dalneria.compat;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("tensura_tan_compat")
public class DalneRiaCompat {

    public static final String MOD_ID = "tensura_tan_compat";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public DalneRiaCompat() {
        DalneRiaConfig.register();

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::onCommonSetup);

        MinecraftForge.EVENT_BUS.register(new TemperatureForceHandler());

        LOGGER.info("[DalneRia] Tensura x Tough As Nails compatibility mod loaded!");
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the registration on the main thread after parallel setup, not on a
        // setup worker thread.
        event.enqueueWork(() -> {
            TemperatureModifier.register();
            ThirstModifier.register();
            LOGGER.info("[DalneRia] Registered temperature and thirst modifiers.");
        });
    }
}
