// Stand-in for Tensura's race: which tiers it belongs to.
package com.github.manasmods.tensura.race;

/**
 * In this stub the three tier flags are fixed when the race is built.
 */
public class Race {

    private final boolean majin;
    private final boolean divine;
    private final boolean spiritual;

    public Race(boolean majin, boolean divine, boolean spiritual) {
        this.majin = majin;
        this.divine = divine;
        this.spiritual = spiritual;
    }

    public boolean isMajin() {
        return majin;
    }

    public boolean isDivine() {
        return divine;
    }

    public boolean isSpiritual() {
        return spiritual;
    }
}
