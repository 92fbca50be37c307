package brivafen.smth;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entry point for the Show Me The Delay mod.
 */
public final class ShowMeTheDelay implements ModInitializer {

    public static final String MOD_ID = "show-me-the-delay";
    public static final String MOD_NAME = "Show Me The Delay";
    
    /**
     * The logger is named by MOD_NAME rather than the class, and the startup line below also
     * prefixes MOD_NAME.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    @Override
    @SuppressWarnings("null")
    public void onInitialize() {
        LOGGER.info("[{}] Initialized common components.", MOD_NAME);
    }

    /**
     * Helper to build an identifier within our mod namespace.
     */
    public static class_2960 id(String path) {
        // MOD_ID is always passed first, so every id built here shares the mod's namespace string.
        return class_2960.method_60655(MOD_ID, path);
    }
}
