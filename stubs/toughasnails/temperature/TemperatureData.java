// Stand-in for Tough As Nails' temperature data, attached to a player under TANCapabilities.TEMPERATURE.
package toughasnails.temperature;

import toughasnails.api.temperature.ITemperature;
import toughasnails.api.temperature.TemperatureLevel;

/**
 * In this stub plain setters store any value without checks, even a negative tick count; both
 * levels start at NEUTRAL and each tick counter at zero.
 */
public class TemperatureData implements ITemperature {

    private TemperatureLevel level = TemperatureLevel.NEUTRAL;
    private TemperatureLevel targetLevel = TemperatureLevel.NEUTRAL;
    private int hyperthermiaTicks;
    private int extremityDelayTicks;
    private int changeDelayTicks;

    @Override
    public TemperatureLevel getLevel() {
        return level;
    }

    @Override
    public void setLevel(TemperatureLevel level) {
        this.level = level;
    }

    @Override
    public TemperatureLevel getTargetLevel() {
        return targetLevel;
    }

    @Override
    public void setTargetLevel(TemperatureLevel targetLevel) {
        this.targetLevel = targetLevel;
    }

    @Override
    public int getHyperthermiaTicks() {
        return hyperthermiaTicks;
    }

    @Override
    public void setHyperthermiaTicks(int ticks) {
        hyperthermiaTicks = ticks;
    }

    @Override
    public int getExtremityDelayTicks() {
        return extremityDelayTicks;
    }

    @Override
    public void setExtremityDelayTicks(int ticks) {
        extremityDelayTicks = ticks;
    }

    @Override
    public int getChangeDelayTicks() {
        return changeDelayTicks;
    }

    @Override
    public void setChangeDelayTicks(int ticks) {
        changeDelayTicks = ticks;
    }
}
