// Stand-in for the game's screen: title, size, widgets, and the mouse events handed to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 dragged;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.render(context);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Always declines here; the game passes the scroll to the widget under the mouse.
        return false;
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 child : List.copyOf(children)) {
            if (child.isMouseOver(click.comp_4798(), click.comp_4799())) {
                dragged = child;
                child.onClick(click.comp_4798(), click.comp_4799());
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (dragged == null) {
            return false;
        }
        dragged.onDrag(click.comp_4798(), click.comp_4799());
        return true;
    }

    public boolean method_25406(class_11909 click) {
        boolean wasDragging = dragged != null;
        dragged = null;
        return wasDragging;
    }
}
