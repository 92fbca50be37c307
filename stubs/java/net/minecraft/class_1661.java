// Stand-in for the game's player inventory: hotbar slots 0-8, the off hand at 40, the selected slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public static final int OFF_HAND_SLOT = 40;

    public int field_7545;
    public final class_1657 field_7546;
    /**
     * Slots 9 to 39 are plain storage here; in the game, slots 36 to 39 hold armour.
     */
    private final class_1799[] stacks = new class_1799[OFF_HAND_SLOT + 1];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= stacks.length) {
            throw new IllegalArgumentException("No slot " + slot);
        }
        stacks[slot] = stack;
    }

    public void method_61496(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("No hotbar slot " + slot);
        }
        field_7545 = slot;
    }
}
