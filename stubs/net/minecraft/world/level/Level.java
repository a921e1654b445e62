// Stand-in for the host's world (Minecraft): only which side it runs on.
package net.minecraft.world.level;

public class Level {

    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** True on the client side. */
    public boolean m_5776_() {
        return clientSide;
    }
}
