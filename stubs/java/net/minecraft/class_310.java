// Stand-in for the game client singleton: local player, options, text renderer, network, debug HUD, screen.
package net.minecraft;

public class class_310 {
    /** The scaled window size of the stand-in game. */
    public static final int WIDTH = 400;
    public static final int HEIGHT = 240;

    private static class_310 instance;

    public final class_746 field_1724 = new class_746();
    public final class_636 field_1761 = new class_636();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_634 networkHandler = new class_634();
    private final class_340 debugHud = new class_340();

    public class_310() {
        instance = this;
        networkHandler.add(field_1724.method_5667());
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_340 method_53526() {
        return debugHud;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }
}
