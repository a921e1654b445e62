// Stand-in for Forge's common setup event, posted on the mod bus once the mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {

    /** The host runs the work on its main thread; here it runs at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
