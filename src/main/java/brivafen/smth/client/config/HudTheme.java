/*
 * Pairs each theme's translation key with a background and a border colour, both given as 0xRRGGBB
 * values with no alpha byte and returned unchanged by the getters. MINIMAL uses zero for both, and
 * TRANSLUCENT differs from it only in the border. getText builds the label the same way as the
 * other config enums.
 */
package brivafen.smth.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum HudTheme {
    MODERN_DARK("option.show-me-the-delay.theme.modern_dark", 0x1E1E24, 0x33333F),
    TRANSLUCENT("option.show-me-the-delay.theme.translucent", 0x000000, 0x444444),
    OUTLINE("option.show-me-the-delay.theme.outline", 0x0A0A0E, 0x8888AA),
    MINIMAL("option.show-me-the-delay.theme.minimal", 0x000000, 0x000000);

    private final String translationKey;
    private final int rgbBackground;
    private final int rgbBorder;

    HudTheme(String translationKey, int rgbBackground, int rgbBorder) {
        this.translationKey = translationKey;
        this.rgbBackground = rgbBackground;
        this.rgbBorder = rgbBorder;
    }

    public class_2561 getText() {
        return class_2561.method_43471(translationKey);
    }

    public int getRgbBackground() {
        return rgbBackground;
    }

    public int getRgbBorder() {
        return rgbBorder;
    }
}
