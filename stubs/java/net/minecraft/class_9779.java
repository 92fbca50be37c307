// Stand-in for the game's render tick counter: ticks (50 ms each) since the last frame.
package net.minecraft;

public class class_9779 {
    private final float deltaTicks;

    public class_9779(float deltaTicks) {
        this.deltaTicks = deltaTicks;
    }

    public float method_60636() {
        return deltaTicks;
    }
}
