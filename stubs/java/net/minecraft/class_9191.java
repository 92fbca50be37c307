// Stand-in for the game's debug sample log: samples in the order pushed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_9191 {
    private final List<Long> samples = new ArrayList<>();

    public void push(long sample) {
        samples.add(sample);
    }

    public int method_56663() {
        return samples.size();
    }

    public long method_56659(int index) {
        return samples.get(index);
    }
}
