// Stand-in for Tough As Nails' thirst data, attached to a player under TANCapabilities.THIRST.
package toughasnails.thirst;

import toughasnails.api.thirst.IThirst;

/**
 * In this stub the setters store values unchecked; thirst starts at 20, hydration and exhaustion
 * at zero.
 */
public class ThirstData implements IThirst {

    private int thirst = 20;
    private float hydration;
    private float exhaustion;

    @Override
    public int getThirst() {
        return thirst;
    }

    @Override
    public void setThirst(int thirst) {
        this.thirst = thirst;
    }

    @Override
    public float getHydration() {
        return hydration;
    }

    @Override
    public void setHydration(float hydration) {
        this.hydration = hydration;
    }

    @Override
    public float getExhaustion() {
        return exhaustion;
    }

    @Override
    public void setExhaustion(float exhaustion) {
        this.exhaustion = exhaustion;
    }
}
