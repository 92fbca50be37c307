// Stand-in for the game client: a local player with a hotbar and an off hand, driven by typed commands
// read one a line from standard input; draw calls are printed to standard output.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_9779;

public final class Main {
    private static final String HELP = "Commands: give SLOT ITEM [COUNT] | select SLOT | place | use | attack | break | ping MS"
            + " | debugping VALUE | wait MS | f1 | frame | config | click X Y | drag X Y | release X Y | scroll X Y AMOUNT | esc | quit";

    private final class_310 client = new class_310();
    private final PrintStream out = System.out;
    private long lastFrameNanos = System.nanoTime();
    private int mouseX;
    private int mouseY;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        game.out.println("Game started. " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            if (words[0].equals("quit")) {
                break;
            }
            try {
                game.run(words);
            } catch (RuntimeException e) {
                game.out.println("Bad command '" + line.trim() + "': " + e.getMessage());
            }
        }
    }

    private void run(String[] words) {
        class_1268 mainHand = class_1268.field_5808;
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "give" -> {
                class_1792 item = class_1802.byId(words[2]);
                if (item == null) {
                    throw new IllegalArgumentException("no item " + words[2]);
                }
                int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
                client.field_1724.method_31548().method_5447(Integer.parseInt(words[1]), new class_1799(item, count));
            }
            case "select" -> client.field_1724.method_31548().method_61496(Integer.parseInt(words[1]));
            case "place" -> client.field_1761.method_2896(client.field_1724, mainHand, new class_3965(new class_2338(0, 64, 0), class_2350.UP));
            case "use" -> client.field_1761.method_2919(client.field_1724, mainHand);
            case "attack" -> client.field_1761.method_2918(client.field_1724, new class_1297());
            case "break" -> client.field_1761.method_2910(new class_2338(0, 64, 0), class_2350.UP);
            case "ping" -> {
                UUID uuid = client.field_1724.method_5667();
                client.method_1562().method_2871(uuid).setLatency(Integer.parseInt(words[1]));
            }
            case "debugping" -> client.method_53526().method_53543().push(Long.parseLong(words[1]));
            case "wait" -> {
                try {
                    Thread.sleep(Long.parseLong(words[1]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            case "f1" -> {
                client.field_1690.field_1842 = !client.field_1690.field_1842;
                out.println("HUD hidden: " + client.field_1690.field_1842);
            }
            case "frame" -> frame();
            case "config" -> {
                ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
                client.method_1507(modMenu.getModConfigScreenFactory().create(screen));
            }
            case "click", "drag", "release", "scroll" -> mouse(words, screen);
            case "esc" -> {
                if (screen != null) {
                    // Closes any open screen; the game first asks the screen whether Escape may
                    // close it.
                    screen.method_25419();
                }
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private void mouse(String[] words, class_437 screen) {
        if (screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        int x = Integer.parseInt(words[1]);
        int y = Integer.parseInt(words[2]);
        class_11909 click = new class_11909(x, y, 0);
        switch (words[0]) {
            case "click" -> screen.method_25402(click, false);
            case "drag" -> screen.method_25403(click, x - mouseX, y - mouseY);
            case "release" -> screen.method_25406(click);
            default -> screen.method_25401(x, y, 0, Double.parseDouble(words[3]));
        }
        mouseX = x;
        mouseY = y;
    }

    /** Renders the HUD callbacks, then the open screen. */
    private void frame() {
        long now = System.nanoTime();
        class_9779 tickCounter = new class_9779((now - lastFrameNanos) / 50_000_000.0F);
        lastFrameNanos = now;
        class_332 context = new class_332(out, class_310.WIDTH, class_310.HEIGHT);
        out.println("frame");
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, mouseX, mouseY, tickCounter.method_60636());
        }
        out.println("end frame");
    }
}
