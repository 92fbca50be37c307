// Stand-in for the game's item registry: the items the mod names, and a few more to hold.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1802 {
    private static final Map<String, class_1792> BY_ID = new LinkedHashMap<>();

    public static final class_1792 field_8281 = register("obsidian");
    public static final class_1792 field_8802 = register("diamond_sword");
    public static final class_1792 field_8301 = register("cobblestone");
    public static final class_1792 field_8463 = register("golden_apple");
    public static final class_1792 field_8102 = register("bow");
    public static final class_1792 field_22024 = register("netherite_pickaxe");
    public static final class_1792 field_23141 = register("crying_obsidian");
    public static final class_1792 field_8288 = register("ender_pearl");
    public static final class_1792 STONE = register("stone");
    public static final class_1792 DIRT = register("dirt");
    public static final class_1792 BREAD = register("bread");

    private class_1802() {
    }

    private static class_1792 register(String id) {
        class_1792 item = new class_1792(id);
        BY_ID.put(id, item);
        return item;
    }

    /** The item with this id, or null. */
    public static class_1792 byId(String id) {
        // The game's item class has no such lookup; items are found through the item registry
        // there.
        return BY_ID.get(id);
    }
}
