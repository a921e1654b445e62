// Stand-in for Tough As Nails' thirst helpers: its setting and a player's thirst data.
package toughasnails.api.thirst;

import net.minecraft.world.entity.player.Player;

import toughasnails.api.capability.TANCapabilities;

public class ThirstHelper {

    /** Tough As Nails' setting, on by default. */
    public static boolean enableThirst = true;

    public static boolean isThirstEnabled() {
        return enableThirst;
    }

    /** The player's thirst data, or null when it has none. */
    public static IThirst getThirst(Player player) {
        return player.getCapability(TANCapabilities.THIRST).orElse(null);
    }
}
