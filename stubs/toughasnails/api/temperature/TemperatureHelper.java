// Stand-in for Tough As Nails' temperature helpers: its setting and the registered player modifiers.
package toughasnails.api.temperature;

import java.util.ArrayList;
import java.util.List;

public class TemperatureHelper {

    /** Tough As Nails' setting, on by default. */
    public static boolean enableTemperature = true;

    private static final List<IPlayerTemperatureModifier> PLAYER_MODIFIERS = new ArrayList<>();

    public static boolean isTemperatureEnabled() {
        return enableTemperature;
    }

    public static void registerPlayerTemperatureModifier(IPlayerTemperatureModifier modifier) {
        PLAYER_MODIFIERS.add(modifier);
    }

    /** The modifiers that Tough As Nails' temperature step applies in turn. */
    public static List<IPlayerTemperatureModifier> getPlayerModifiers() {
        return PLAYER_MODIFIERS;
    }
}
