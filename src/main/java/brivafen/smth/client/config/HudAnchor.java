/*
 * Names six HUD placements, three rows by two sides, each holding only a translation key that
 * getText turns into a label through class_2561.method_43471. HudPositionScreen splits them by
 * side for offsetX and by row for offsetY.
 */
package brivafen.smth.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum HudAnchor {
    TOP_LEFT("option.show-me-the-delay.anchor.top_left"),
    TOP_RIGHT("option.show-me-the-delay.anchor.top_right"),
    BOTTOM_LEFT("option.show-me-the-delay.anchor.bottom_left"),
    BOTTOM_RIGHT("option.show-me-the-delay.anchor.bottom_right"),
    CENTER_LEFT("option.show-me-the-delay.anchor.center_left"),
    CENTER_RIGHT("option.show-me-the-delay.anchor.center_right");

    private final String translationKey;

    HudAnchor(String translationKey) {
        this.translationKey = translationKey;
    }

    public class_2561 getText() {
        return class_2561.method_43471(translationKey);
    }
}
