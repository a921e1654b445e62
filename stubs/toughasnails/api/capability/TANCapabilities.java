// Stand-in for Tough As Nails' capabilities: the keys of its player data.
package toughasnails.api.capability;

import net.minecraftforge.common.capabilities.Capability;

import toughasnails.api.temperature.ITemperature;
import toughasnails.api.thirst.IThirst;

public class TANCapabilities {

    public static final Capability<ITemperature> TEMPERATURE = new Capability<>();
    public static final Capability<IThirst> THIRST = new Capability<>();
}
