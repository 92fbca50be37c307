// Stand-in for the game's player: an inventory, and the stacks in its hands.
package net.minecraft;

public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    public class_1799 method_6047() {
        return inventory.method_5438(inventory.field_7545);
    }
}
