// Stand-in for Tough As Nails' temperature levels, coldest first.
package toughasnails.api.temperature;

public enum TemperatureLevel {
    ICY, COLD, NEUTRAL, WARM, HOT
}
