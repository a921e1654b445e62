// Stand-in for Tensura's player data: race and Spiritual Form.
package com.github.manasmods.tensura.capability.race;

import com.github.manasmods.tensura.race.Race;

public interface ITensuraPlayerCapability {

    Race getRace();

    boolean isSpiritualForm();
}
