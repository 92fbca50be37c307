// Stand-in for the game's text: literal, or translated from the loaded mods' assets/<mod id>/lang/en_us.json.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.fabricmc.loader.api.FabricLoader;

public class class_2561 {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private final boolean literal;

    private class_2561(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, new Object[0], true);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], false);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, false);
    }

    public String getString() {
        if (literal) {
            return key;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        // Any String.format specifier is applied here and a malformed one throws; the game's
        // translated text reads only %s and %n$s style arguments.
        return String.format(language().getOrDefault(key, key), shown);
    }

    /** Reads en_us.json of every loaded mod. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String id : FabricLoader.getInstance().getModIds()) {
                InputStream lang = class_2561.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json");
                if (lang == null) {
                    continue;
                }
                try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                } catch (IOException e) {
                    throw new IllegalStateException("Could not read the language file of " + id, e);
                }
            }
        }
        return language;
    }
}
