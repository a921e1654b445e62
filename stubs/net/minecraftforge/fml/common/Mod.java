// Stand-in for Forge's mod marker: the host constructs the class that carries it.
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.Dist;

public @interface Mod {

    /** The mod id. */
    String value();

    /** Asks the host to register the class's static subscribers on a bus. */
    @interface EventBusSubscriber {

        String modid();

        Dist[] value();

        Bus bus();

        enum Bus {
            FORGE
        }
    }
}
