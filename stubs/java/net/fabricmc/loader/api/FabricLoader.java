// Stand-in for Fabric Loader's public API: the config dir and the entrypoints of the loaded mod.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of(".");
    private List<String> modIds = List.of();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object entrypoint : entrypoints.getOrDefault(key, List.of())) {
            result.add(type.cast(entrypoint));
        }
        return result;
    }

    /** The ids of the loaded mods. */
    public List<String> getModIds() {
        return modIds;
    }

    /** Called by the launcher when a game starts. */
    public void start(Path gameDir, List<String> modIds) {
        this.gameDir = gameDir;
        this.modIds = modIds;
        entrypoints.clear();
    }

    /** Called by the launcher for each entrypoint it creates. */
    public void addEntrypoint(String key, Object entrypoint) {
        entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(entrypoint);
    }
}
