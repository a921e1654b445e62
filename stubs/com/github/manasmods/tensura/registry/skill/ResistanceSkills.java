// Stand-in for Tensura's registry of resistance skills: the six that the mod reads.
package com.github.manasmods.tensura.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;

import net.minecraftforge.registries.RegistryObject;

public class ResistanceSkills {

    /**
     * Filled at class load here; Forge fills a RegistryObject after registration.
     */
    public static final RegistryObject<ManasSkill> THERMAL_FLUCTUATION_NULLIFICATION = new RegistryObject<>(new ManasSkill());
    public static final RegistryObject<ManasSkill> THERMAL_FLUCTUATION_RESISTANCE = new RegistryObject<>(new ManasSkill());
    public static final RegistryObject<ManasSkill> HEAT_NULLIFICATION = new RegistryObject<>(new ManasSkill());
    public static final RegistryObject<ManasSkill> HEAT_RESISTANCE = new RegistryObject<>(new ManasSkill());
    public static final RegistryObject<ManasSkill> COLD_NULLIFICATION = new RegistryObject<>(new ManasSkill());
    public static final RegistryObject<ManasSkill> COLD_RESISTANCE = new RegistryObject<>(new ManasSkill());
}
