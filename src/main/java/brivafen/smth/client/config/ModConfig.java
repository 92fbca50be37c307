package brivafen.smth.client.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import brivafen.smth.ShowMeTheDelay;

/**
 * The mod's settings: one shared instance, stored as JSON in the loader's config dir.
 */
@Environment(EnvType.CLIENT)
public final class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance = new ModConfig();

    public boolean enabled = true;
    public DisplayMode displayMode = DisplayMode.COMBINED;
    public HudAnchor anchor = HudAnchor.TOP_RIGHT;
    public HudTheme theme = HudTheme.MODERN_DARK;
    public AnimationStyle animationStyle = AnimationStyle.SLIDE;
    public int offsetX = 10;
    public int offsetY = 10;
    public float hudScale = 1.0F;
    public int maxEntries = 5;
    public int fadeDelaySeconds = 3;
    public float backgroundAlpha = 0.6F;
    public boolean showItemIcons = true;
    public boolean showActionLabels = true;
    public boolean dynamicColoring = true;

    public static ModConfig get() {
        return instance;
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(ShowMeTheDelay.MOD_ID + ".json");
    }

    /**
     * A missing or unreadable file gives the defaults.
     */
    public static void load() {
        Path path = path();
        instance = new ModConfig();
        if (!Files.exists(path)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
            if (loaded != null) {
                instance = loaded;
            }
        } catch (IOException | JsonParseException e) {
            ShowMeTheDelay.LOGGER.error("Could not read {}", path, e);
        }
    }

    public static void save() {
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(instance));
        } catch (IOException e) {
            ShowMeTheDelay.LOGGER.error("Could not write {}", path, e);
        }
    }
}
