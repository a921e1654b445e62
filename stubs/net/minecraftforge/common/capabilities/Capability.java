// Stand-in for Forge's capability: the key under which a mod's data is attached to a player.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
