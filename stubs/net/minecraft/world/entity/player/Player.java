// Stand-in for the host's player (Minecraft with Forge): its level, ticks lived and the data that other mods attach to it.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Player {

    /** Ticks lived. */
    public int f_19797_;
    public Level f_19853_;

    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public Player(Level level) {
        f_19853_ = level;
    }

    /** Attaches another mod's data, as Forge does when the player is created. */
    public <T> void attachCapability(Capability<T> capability, T data) {
        capabilities.put(capability, data);
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        T data = (T) capabilities.get(capability);
        return data == null ? LazyOptional.empty() : LazyOptional.of(data);
    }
}
