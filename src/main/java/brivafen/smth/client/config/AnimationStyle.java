/*
 * Lists four animation choices, each tied to a translation key that getText passes to
 * class_2561.method_43471, so every constant can be shown by its own localized name.
 */
package brivafen.smth.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum AnimationStyle {
    SLIDE("option.show-me-the-delay.anim.slide"),
    POP("option.show-me-the-delay.anim.pop"),
    FADE("option.show-me-the-delay.anim.fade"),
    NONE("option.show-me-the-delay.anim.none");

    private final String translationKey;

    AnimationStyle(String translationKey) {
        this.translationKey = translationKey;
    }

    public class_2561 getText() {
        return class_2561.method_43471(translationKey);
    }
}
