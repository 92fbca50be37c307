/*
 * Enumerates the tracked action kinds, each pairing a translation key with an RGB accent colour;
 * the overlay shows getLabel's text above the timing and ORs its own alpha into the accent.
 */
package brivafen.smth.client.tracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Enum representing the types of actions that can be tracked.
 */
@Environment(EnvType.CLIENT)
public enum ActionType {
    BLOCK_PLACE("text.show-me-the-delay.action.place", 0x55FF55),
    BLOCK_BREAK("text.show-me-the-delay.action.break", 0xFFAA00),
    ATTACK("text.show-me-the-delay.action.attack", 0xFF5555),
    USE_ITEM("text.show-me-the-delay.action.use", 0x55FFFF);

    private final String translationKey;
    private final int accentColor;

    ActionType(String translationKey, int accentColor) {
        this.translationKey = translationKey;
        this.accentColor = accentColor;
    }

    /**
     * Builds a fresh translatable text from the key on each call.
     */
    public class_2561 getLabel() {
        return class_2561.method_43471(translationKey);
    }

    public int getAccentColor() {
        return accentColor;
    }
}
