// Stand-in for the game's draw context and renderer: each draw call prints one line with its screen
// coordinates (after the matrix), its colour in hex and its text or item id.
package net.minecraft;

import java.io.PrintStream;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final PrintStream out;
    private final int width;
    private final int height;

    public class_332(PrintStream out, int width, int height) {
        this.out = out;
        this.width = width;
        this.height = height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    private String at(int x, int y) {
        Vector2f point = matrices.transformPosition(new Vector2f(x, y));
        return Math.round(point.x) + " " + Math.round(point.y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners are printed as given; the game's fill swaps them, so either order covers the
        // same rectangle.
        out.printf("fill %s %s #%08X%n", at(x1, y1), at(x2, y2), color);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        out.printf("text %s #%08X \"%s\"%n", at(x, y), color, text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        // Prints even an empty stack, with a null item for field_8037; the game draws nothing for
        // an empty stack.
        out.printf("item %s %s%n", at(x, y), stack.method_7909());
    }

    public void widget(String kind, int x, int y, int width, int height, class_2561 message) {
        out.printf("%s %s %d %d \"%s\"%n", kind, at(x, y), width, height, message.getString());
    }
}
