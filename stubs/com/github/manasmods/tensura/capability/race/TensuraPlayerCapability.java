// Stand-in for Tensura's player data, attached to a player under CAPABILITY.
package com.github.manasmods.tensura.capability.race;

import com.github.manasmods.tensura.race.Race;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * In this stub the race and Spiritual Form flag are fixed at construction, and getRace(player)
 * gives null when nothing is attached under CAPABILITY.
 */
public class TensuraPlayerCapability implements ITensuraPlayerCapability {

    public static final Capability<ITensuraPlayerCapability> CAPABILITY = new Capability<>();

    private final Race race;
    private final boolean spiritualForm;

    public TensuraPlayerCapability(Race race, boolean spiritualForm) {
        this.race = race;
        this.spiritualForm = spiritualForm;
    }

    public static LazyOptional<ITensuraPlayerCapability> getFrom(Player player) {
        return player.getCapability(CAPABILITY);
    }

    /** The player's race, or null when it has none. */
    public static Race getRace(Player player) {
        ITensuraPlayerCapability data = getFrom(player).orElse(null);
        return data == null ? null : data.getRace();
    }

    @Override
    public Race getRace() {
        return race;
    }

    @Override
    public boolean isSpiritualForm() {
        return spiritualForm;
    }
}
