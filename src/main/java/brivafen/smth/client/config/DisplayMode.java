/*
 * Lists the three display modes the configuration can choose from; each constant holds only a
 * translation key, and getText wraps it with class_2561.method_43471 to give that mode's label.
 */
package brivafen.smth.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum DisplayMode {
    SWITCH_DELAY("option.show-me-the-delay.mode.switch_delay"),
    NETWORK_PING("option.show-me-the-delay.mode.network_ping"),
    COMBINED("option.show-me-the-delay.mode.combined");

    private final String translationKey;

    DisplayMode(String translationKey) {
        this.translationKey = translationKey;
    }

    public class_2561 getText() {
        return class_2561.method_43471(translationKey);
    }
}
