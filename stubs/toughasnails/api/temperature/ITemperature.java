// Stand-in for Tough As Nails' temperature data of a player.
package toughasnails.api.temperature;

public interface ITemperature {

    TemperatureLevel getLevel();

    void setLevel(TemperatureLevel level);

    TemperatureLevel getTargetLevel();

    void setTargetLevel(TemperatureLevel targetLevel);

    int getHyperthermiaTicks();

    void setHyperthermiaTicks(int ticks);

    int getExtremityDelayTicks();

    void setExtremityDelayTicks(int ticks);

    int getChangeDelayTicks();

    void setChangeDelayTicks(int ticks);
}
