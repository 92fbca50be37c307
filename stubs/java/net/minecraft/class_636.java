// Stand-in for the game's client interaction manager: place, use, attack an entity, attack a block.
package net.minecraft;

public class class_636 {

    /** Places the held block: accepted only with a stack in hand, and uses one item of it. */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        stack.decrement(1);
        return class_1269.field_5812;
    }

    /** Uses the held item: accepted only with a stack in hand. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        return player.method_5998(hand).method_7960() ? class_1269.field_5811 : class_1269.field_5812;
    }

    public void method_2918(class_1657 player, class_1297 target) {
    }

    public boolean method_2910(class_2338 pos, class_2350 direction) {
        return true;
    }
}
