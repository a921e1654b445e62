// Stand-in for Tough As Nails' thirst data of a player.
package toughasnails.api.thirst;

public interface IThirst {

    int getThirst();

    void setThirst(int thirst);

    float getHydration();

    void setHydration(float hydration);

    float getExhaustion();

    void setExhaustion(float exhaustion);
}
