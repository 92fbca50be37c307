// Stand-in for the game's clickable widget: bounds, message, and the mouse events inside its bounds.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void render(class_332 context) {
        context.widget(kind(), x, y, width, height, message);
    }

    protected String kind() {
        return "button";
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Only the bounds are tested; the game also requires the widget to be active and visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void onClick(double mouseX, double mouseY);

    public void onDrag(double mouseX, double mouseY) {
    }
}
