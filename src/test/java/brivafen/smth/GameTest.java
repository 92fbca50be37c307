package brivafen.smth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.impl.Knot;

/**
 * Each test starts the mod as the loader does (mixins woven, entrypoints called) and plays the
 * stand-in game with typed commands, reading what it draws and the config file it writes.
 */
class GameTest {
    private static final String DEFAULTS = "{\"enabled\":true,\"displayMode\":\"COMBINED\",\"anchor\":\"TOP_RIGHT\","
            + "\"theme\":\"MODERN_DARK\",\"animationStyle\":\"SLIDE\",\"offsetX\":10,\"offsetY\":10,\"hudScale\":1.0,"
            + "\"maxEntries\":5,\"fadeDelaySeconds\":3,\"backgroundAlpha\":0.6,\"showItemIcons\":true,"
            + "\"showActionLabels\":true,\"dynamicColoring\":true}";
    private static final Pattern TIMING = Pattern.compile("text \\d+ \\d+ #(\\w{8}) \"(\\d+) ?ms.*\"");

    @TempDir
    Path dir;

    private String play(String commands) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setIn(new ByteArrayInputStream(commands.replace(';', '\n').getBytes(StandardCharsets.UTF_8)));
        System.setOut(capture);
        System.setErr(capture);
        try {
            Knot.main(new String[] {dir.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private void config(String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/show-me-the-delay.json"), json);
    }

    private String savedConfig() throws Exception {
        return Files.readString(dir.resolve("config/show-me-the-delay.json")).replaceAll("\\s", "");
    }

    private String saved(String key) throws Exception {
        return JsonParser.parseString(savedConfig()).getAsJsonObject().get(key).getAsString();
    }

    /** The lines of the last frame drawn. */
    private static String lastFrame(String output) {
        return output.substring(output.lastIndexOf("\nframe\n") + 7, output.lastIndexOf("end frame"));
    }

    /** The delays shown in the last frame, top row first. */
    private static List<Integer> delays(String output) {
        List<Integer> delays = new ArrayList<>();
        Matcher matcher = TIMING.matcher(lastFrame(output));
        while (matcher.find()) {
            delays.add(Integer.parseInt(matcher.group(2)));
        }
        return delays;
    }

    @Test
    void startLoadsTheMod() throws Exception {
        String out = play("give 0 stone;place;frame;config;esc");
        assertTrue(out.contains("[Show Me The Delay] Initialized common components."));
        assertTrue(lastFrame(out).contains("\"Place\""), out); // mixins woven, overlay registered
        assertTrue(Files.exists(dir.resolve("config/show-me-the-delay.json")));
        assertEquals("show-me-the-delay:hud", ShowMeTheDelay.id("hud").toString());
    }

    @Test
    void slotChangesRestartTheStopwatch() throws Exception {
        List<Integer> d = delays(play("give 0 dirt 64;give 1 dirt 64;wait 150;select 0;place"
                + ";wait 150;select 1;place"       // another slot restarts
                + ";give 1 bread 9;wait 150;place"   // a new stack in the held slot restarts when given
                + ";give 0 stone;wait 150;place;frame")); // a stack in another slot does not
        assertTrue(d.get(0) >= 150 && d.get(1) >= 150 && d.get(2) < 150 && d.get(3) >= 150, d.toString());
    }

    @Test
    void interactionsAreRecordedNewestFirst() throws Exception {
        config("{\"displayMode\":\"COMBINED\",\"maxEntries\":4}");
        // The second use has an empty hand (placing used the only stone up), so it is not accepted.
        String frame = lastFrame(play("ping 42;give 0 stone 1;wait 100;place;use;give 1 bread 9;select 1;use;attack;break;frame"));
        assertTrue(frame.matches("(?s).*\"Break\".*\"Attack\".*bread\n.*\"Use\".*stone\n.*\"Place\"\n[^\n]*\"\\d{3,}ms \\(42ms\\)\"\n"), frame);
    }

    @Test
    void pingComesFromTheDebugLogElseThePlayerList() throws Exception {
        config("{\"displayMode\":\"NETWORK_PING\"}");
        assertEquals(List.of(30, 42, 0), delays(play("give 0 stone 9;place;ping 42;place;debugping 30;place;frame")));
    }

    @Test
    void pingRules() throws Exception {
        config("{\"displayMode\":\"NETWORK_PING\"}");
        // Nanosecond samples are read as ms; only the last sample counts, and one out of 1-9999 falls back.
        assertEquals(List.of(9999, 42, 45), delays(play("give 0 stone 9;ping 42;debugping 45000000;place"
                + ";debugping 10000;place;debugping 9999;place;frame")));
    }

    @Test
    void overlayDrawsRowsUnlessHidden() throws Exception {
        String out = play("give 0 stone 9;place;frame;f1;frame");
        String shown = lastFrame(out.substring(0, out.lastIndexOf("\nframe\n")));
        assertTrue(shown.matches("(?s)fill [-\\d ]+ #991E1E24\n.*item \\d+ \\d+ stone\ntext \\d+ \\d+ #DC55FF55 \"Place\"\n.*"), shown);
        assertEquals("", lastFrame(out));
    }

    @Test
    void overlayIsPlacedByAnchor() throws Exception {
        config("{\"animationStyle\":\"NONE\",\"offsetY\":20,\"hudScale\":2.0}");
        // The anchor button cycles TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER_LEFT, CENTER_RIGHT.
        String out = play("give 0 stone 9;place;frame;config;click 100 60;esc;frame"
                + ";config;click 100 60;click 100 60;click 100 60;esc;frame");
        Matcher box = Pattern.compile("\nframe\nfill ([\\d ]+) #").matcher(out);
        List<String> boxes = new ArrayList<>();
        while (box.find()) {
            boxes.add(box.group(1));
        }
        assertEquals(List.of("142 20 390 64", "10 170 258 214", "142 115 390 159"), boxes);
        // At scale 1.1 a row steps 28, so five rows end offsetY above the bottom edge, trailing spacing included.
        config("{\"animationStyle\":\"NONE\",\"anchor\":\"BOTTOM_LEFT\",\"hudScale\":1.1}");
        String frame = lastFrame(play("give 0 stone 9;place;place;place;place;place;frame"));
        assertTrue(frame.startsWith("fill 10 90 146 114 #") && frame.contains("\nfill 10 202 146 226 #"), frame);
    }

    @Test
    void delayColoursFollowTheBands() throws Exception {
        Matcher row = TIMING.matcher(lastFrame(play("give 0 stone 64;place;wait 60;place;wait 150;place;wait 300;place;frame")));
        Set<String> colours = new HashSet<>();
        while (row.find()) {
            int ms = Integer.parseInt(row.group(2));
            assertEquals(ms < 50 ? "FF55FF55" : ms < 120 ? "FFFFFF55" : ms < 250 ? "FFFFAA00" : "FFFF5555", row.group(1), row.group());
            colours.add(row.group(1));
        }
        assertEquals(4, colours.size());
    }

    @Test
    void trackerRules() throws Exception {
        config("{\"maxEntries\":2,\"fadeDelaySeconds\":1}");
        // A new stack of the same item in the held slot keeps the stopwatch; an empty hand records the last item.
        String frame = lastFrame(play("give 0 stone 1;wait 150;give 0 stone 1;place;attack;frame"));
        assertTrue(frame.matches("(?s).*stone\n.*\"Attack\".*\"\\d+ms.*\"Place\"\n[^\n]*\"(1[5-9]\\d|[2-9]\\d\\d)ms \\(0ms\\)\"\n"), frame);
        // Trimmed to maxEntries; faded after fadeDelaySeconds and gone a second later.
        String out = play("give 0 stone 9;place;place;place;wait 1500;frame;wait 600;frame");
        assertEquals(2, delays(out.substring(0, out.lastIndexOf("\nframe\n"))).size());
        assertTrue(out.contains("#4C1E1E24") || out.contains("#4B1E1E24") || out.contains("#4D1E1E24"), out);
        assertEquals("", lastFrame(out));
        // Nothing is recorded while disabled.
        assertEquals(List.of(), delays(play("config;click 100 42;esc;give 0 stone 9;place;config;click 100 42;esc;frame")));
    }

    @Test
    void configScreenChangesEveryOptionAndSaves() throws Exception {
        String out = play("config;frame;click 100 42;click 280 42;click 100 66;click 280 66;click 90 90;click 280 90"
                + ";click 120 114;click 280 114;click 120 138;click 280 138;click 100 162;click 280 162;click 280 222;frame");
        String screen = lastFrame(out.substring(0, out.lastIndexOf("\nframe\n")));
        for (String label : List.of("Enabled: ON", "Display: Combined", "Anchor: Top Right", "Theme: Modern Dark",
                "Scale: 100%", "Animation: Slide", "History: 5", "Fade After: 3s", "Opacity: 60%", "Dynamic Colors: ON",
                "Item Icons: ON", "Action Labels: ON", "Edit HUD Position", "Reset", "Done", "Show Me The Delay")) {
            assertTrue(screen.contains("\"" + label + "\""), label);
        }
        assertEquals("", lastFrame(out));
        assertEquals("{\"enabled\":false,\"displayMode\":\"SWITCH_DELAY\",\"anchor\":\"BOTTOM_LEFT\",\"theme\":\"TRANSLUCENT\","
                + "\"animationStyle\":\"POP\",\"offsetX\":10,\"offsetY\":10,\"hudScale\":0.8,\"maxEntries\":8,"
                + "\"fadeDelaySeconds\":6,\"backgroundAlpha\":0.5,\"showItemIcons\":false,\"showActionLabels\":false,"
                + "\"dynamicColoring\":false}", savedConfig());
        play("config;click 100 222;esc");
        assertEquals(DEFAULTS, savedConfig());
    }

    @Test
    void hudEditorPreviewsAndMovesTheBox() throws Exception {
        config("{\"maxEntries\":3}");
        String out = play("config;click 100 185;frame;click 300 30;drag 250 70;release 250 70");
        assertEquals(3, lastFrame(out).split("\nitem ").length - 1);
        assertEquals("60 50", saved("offsetX") + " " + saved("offsetY"));
    }

    @Test
    void editorDragRulesAndBounds() throws Exception {
        config("{\"offsetX\":60,\"offsetY\":50}");
        play("config;click 100 185;click 250 100;drag -1000 1000;release -1000 1000");
        assertEquals("276 190", saved("offsetX") + " " + saved("offsetY"));
        config("{\"anchor\":\"BOTTOM_LEFT\"}");
        play("config;click 100 185;click 50 150;drag 80 120;release 80 120");
        assertEquals("40 40", saved("offsetX") + " " + saved("offsetY"));
        config("{\"anchor\":\"CENTER_LEFT\"}");
        play("config;click 100 185;click 50 100;drag 50 -500;release 50 -500");
        assertEquals("10 -120", saved("offsetX") + " " + saved("offsetY"));
    }

    @Test
    void scaleSteps() throws Exception {
        // Scale - twice, Scale + once, one scroll notch, Done.
        play("config;click 100 185;click 30 218;click 30 218;click 85 218;scroll 0 0 1;click 280 218");
        assertEquals("0.95", saved("hudScale"));
        play("config;click 100 185;click 385 125;drag 416 125;release 416 125");
        assertEquals("1.2", saved("hudScale"));
        play("config;click 130 90;esc");
        assertEquals("1.05", saved("hudScale"));
        play("config;click 100 185;scroll 0 0 100;esc");
        assertEquals("2.0", saved("hudScale"));
    }

    @Test
    void configFileIsReadAtStartAndWrittenOnSave() throws Exception {
        play("config;esc");
        assertEquals(DEFAULTS, savedConfig());
        play("config;click 280 42;esc");
        assertTrue(play("config;frame").contains("\"Display: Switch Delay\""));
    }
}
