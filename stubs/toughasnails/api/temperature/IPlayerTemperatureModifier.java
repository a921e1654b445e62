// Stand-in for Tough As Nails' hook that changes a player's temperature level.
package toughasnails.api.temperature;

import net.minecraft.world.entity.player.Player;

public interface IPlayerTemperatureModifier {

    TemperatureLevel modify(Player player, TemperatureLevel currentLevel);
}
