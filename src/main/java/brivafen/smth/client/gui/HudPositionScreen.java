/*
 * Lets the player place and size the delay HUD by hand: it draws sample DelayRecords through
 * DelayHudOverlay at the anchor, offsets and scale held in ModConfig, and edits those same fields
 * as the mouse moves. A left press on the corner handle starts a resize, and a press on the box
 * starts a move. Drag events then rewrite ModConfig from the values captured at the press, and the
 * release clears both modes and saves. Buttons and the scroll wheel change the scale or reset
 * placement directly, and closing saves before returning to the parent screen.
 */
package brivafen.smth.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

import brivafen.smth.client.config.HudAnchor;
import brivafen.smth.client.config.ModConfig;
import brivafen.smth.client.render.DelayHudOverlay;
import brivafen.smth.client.tracker.ActionType;
import brivafen.smth.client.tracker.DelayRecord;

/**
 * Drag and drop editor screen for HUD placement and scale changes.
 */
@Environment(EnvType.CLIENT)
public final class HudPositionScreen extends class_437 {

    /**
     * Screen shown again when this one closes; method_25419 hands it to field_22787.method_1507.
     */
    private final class_437 parent;
    /**
     * Sample rows for the preview, sized to ModConfig.maxEntries; their count also feeds
     * calculateStartY and the box height, so the list is rebuilt when maxEntries may have changed.
     */
    private final List<DelayRecord> previewRecords = new ArrayList<>();

    // Dragging states
    private boolean isDragging = false;
    /**
     * Set by a press on the corner handle and cleared on release together with isDragging; while
     * set, the handle and outline are drawn green.
     */
    private boolean isResizing = false;
    /**
     * The press position and the offsets and scale below are captured once per press, and each
     * drag event recomputes from them rather than adding per-event deltas, so hitting a clamp does
     * not leave the box offset from the cursor afterwards.
     */
    private int dragStartMouseX = 0;
    private int dragStartMouseY = 0;
    private int dragInitialOffsetX = 0;
    private int dragInitialOffsetY = 0;
    private float dragInitialScale = 1.0F;

    public HudPositionScreen(class_437 parent) {
        super(class_2561.method_43471("text.show-me-the-delay.position_screen.title"));
        this.parent = parent;
        buildPreviewEntries();
    }

    /**
     * Fills the preview by cycling through eight sample rows: with maxEntries 10 the indices run 0
     * to 7 and then 0 and 1, and a value of 0 or less leaves the list empty.
     */
    private void buildPreviewEntries() {
        previewRecords.clear();
        int count = ModConfig.get().maxEntries;
        
        // The four sample arrays are read in parallel with one index taken modulo
        // sampleItems.length, so each must hold at least as many entries as this one.
        class_1799[] sampleItems = {
            new class_1799(class_1802.field_8281),
            new class_1799(class_1802.field_8802),
            new class_1799(class_1802.field_8301),
            new class_1799(class_1802.field_8463),
            new class_1799(class_1802.field_8102),
            new class_1799(class_1802.field_22024),
            new class_1799(class_1802.field_23141),
            new class_1799(class_1802.field_8288)
        };

        ActionType[] sampleActions = {
            ActionType.BLOCK_PLACE, ActionType.ATTACK, ActionType.BLOCK_PLACE, ActionType.USE_ITEM,
            ActionType.USE_ITEM, ActionType.BLOCK_BREAK, ActionType.BLOCK_PLACE, ActionType.USE_ITEM
        };

        long[] sampleDelays = {0, 72, 45, 110, 84, 135, 0, 95};
        int[] samplePings = {24, 25, 28, 22, 30, 26, 24, 27};

        for (int i = 0; i < count; i++) {
            int idx = i % sampleItems.length;
            previewRecords.add(new DelayRecord(sampleItems[idx], sampleActions[idx], sampleDelays[idx], samplePings[idx]));
        }
    }

    @Override
    @SuppressWarnings("null")
    protected void method_25426() {
        // Rebuilt here as well as in the constructor so the preview row count follows the current
        // maxEntries.
        buildPreviewEntries();

        int buttonWidth = 90;
        int buttonHeight = 20;
        int bottomY = this.field_22790 - 32;

        // Scale - button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Scale -"), button -> {
            ModConfig config = ModConfig.get();
            // Steps by 0.1, rounds to one decimal, then clamps to 0.5..2.0: 1.0 becomes 0.9, and
            // 2.0 stays 2.0 because 2.1 is clamped.
            config.hudScale = class_3532.method_15363(Math.round((config.hudScale - 0.1F) * 10.0F) / 10.0F, 0.5F, 2.0F);
        }).method_46434(this.field_22789 / 2 - 195, bottomY, 50, buttonHeight).method_46431());

        // Scale + button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Scale +"), button -> {
            ModConfig config = ModConfig.get();
            config.hudScale = class_3532.method_15363(Math.round((config.hudScale + 0.1F) * 10.0F) / 10.0F, 0.5F, 2.0F);
        }).method_46434(this.field_22789 / 2 - 140, bottomY, 50, buttonHeight).method_46431());

        // Reset Button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.show-me-the-delay.position_screen.reset"), button -> {
            ModConfig config = ModConfig.get();
            // Only changes the in-memory config; ModConfig.save runs on drag release or when the
            // screen closes.
            config.offsetX = 10;
            config.offsetY = 10;
            config.hudScale = 1.0F;
            config.anchor = HudAnchor.TOP_RIGHT;
        }).method_46434(this.field_22789 / 2 - 80, bottomY, buttonWidth + 20, buttonHeight).method_46431());

        // Done Button
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419())
                .method_46434(this.field_22789 / 2 + 40, bottomY, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    @SuppressWarnings("null")
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw semi-transparent backdrop overlay
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);

        ModConfig config = ModConfig.get();
        float scale = config.hudScale;
        int entryCount = previewRecords.size();

        // Calculate scaled coordinates and dimension boundaries
        int boxX = DelayHudOverlay.calculateStartX(this.field_22789, config.anchor, config.offsetX, scale);
        int boxY = DelayHudOverlay.calculateStartY(this.field_22790, config.anchor, config.offsetY, entryCount, scale);
        
        // The overlay's entry width and row step, as in the click and drag handlers. At scale 1.5:
        // width 186, row 38 (37.5 rounded).
        int scaledWidth = Math.round(DelayHudOverlay.ENTRY_WIDTH * scale);
        int scaledStepY = Math.round((DelayHudOverlay.ENTRY_HEIGHT + DelayHudOverlay.ENTRY_SPACING) * scale);
        // Math.max(1, ...) keeps a one-row box and a reachable handle even when the preview list
        // is empty.
        int totalHeight = Math.max(1, entryCount) * scaledStepY;

        // Draw bounding container border
        int outlineColor = isDragging || isResizing ? 0xFF55FF55 : 0xAAFFFFFF;
        DelayHudOverlay.drawBorder(context, boxX - 2, boxY - 2, scaledWidth + 4, totalHeight + 4, outlineColor);

        // Draw resize handle square
        int handleSize = 6;
        // The handle is drawn as a 6 px square in the box's bottom-right corner; the press test
        // uses a larger 16 px square that starts 8 px inside that corner.
        int handleX = boxX + scaledWidth - handleSize;
        int handleY = boxY + totalHeight - handleSize;
        int handleColor = isResizing ? 0xFF55FF55 : 0xFFFFAA00;
        context.method_25294(handleX, handleY, handleX + handleSize, handleY + handleSize, handleColor);

        // Render preview entries
        int currentY = boxY;
        for (DelayRecord record : previewRecords) {
            // Rows advance by scaledStepY, the same step used for totalHeight, so the box spans
            // exactly entryCount rows.
            DelayHudOverlay.renderEntry(context, this.field_22793, record, boxX, currentY, 1.0F, scale, config);
            currentY += scaledStepY;
        }

        // Draw title and hint
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43471("text.show-me-the-delay.position_screen.hint"), this.field_22789 / 2, 28, 0xAAAAAA);

        // Live parameters line
        String info = String.format("Anchor: %s | X: %d, Y: %d | Scale: %d%% | History: %d",
                config.anchor.name(), config.offsetX, config.offsetY, Math.round(scale * 100), entryCount);
        context.method_27534(this.field_22793, class_2561.method_43470(info), this.field_22789 / 2, this.field_22790 - 52, 0xDDDDDD);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    @SuppressWarnings("null")
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each wheel unit moves the scale by 0.05, then it is rounded to the nearest 0.05 and
        // clamped: 1.0 with +1 gives 1.05, while 0.5 with -1 stays 0.5. Purely horizontal
        // scrolling goes to super.
        if (verticalAmount != 0) {
            ModConfig config = ModConfig.get();
            float deltaScale = (float) verticalAmount * 0.05F;
            config.hudScale = class_3532.method_15363(
                    Math.round((config.hudScale + deltaScale) * 20.0F) / 20.0F, 
                    0.5F, 
                    2.0F
            );
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    @SuppressWarnings("null")
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Only button 0 starts a move or resize; presses with other buttons fall through to super.
        if (click.method_74245() == 0) {
            ModConfig config = ModConfig.get();
            float scale = config.hudScale;
            int entryCount = previewRecords.size();

            int boxX = DelayHudOverlay.calculateStartX(this.field_22789, config.anchor, config.offsetX, scale);
            int boxY = DelayHudOverlay.calculateStartY(this.field_22790, config.anchor, config.offsetY, entryCount, scale);
            int scaledWidth = Math.round(DelayHudOverlay.ENTRY_WIDTH * scale);
            int totalHeight = Math.max(1, entryCount) * Math.round((DelayHudOverlay.ENTRY_HEIGHT + DelayHudOverlay.ENTRY_SPACING) * scale);

            // Check for clicking on the resize handle
            int handleX = boxX + scaledWidth - 8;
            int handleY = boxY + totalHeight - 8;
            if (click.comp_4798() >= handleX && click.comp_4798() <= handleX + 16 &&
                click.comp_4799() >= handleY && click.comp_4799() <= handleY + 16) {
                // Resizing reads only horizontal motion, so only the x start and the current scale
                // are recorded.
                this.isResizing = true;
                this.dragStartMouseX = (int) click.comp_4798();
                this.dragInitialScale = config.hudScale;
                return true;
            }

            // Check for clicking inside the container boundaries to start positional dragging
            if (click.comp_4798() >= boxX - 4 && click.comp_4798() <= boxX + scaledWidth + 4 &&
                click.comp_4799() >= boxY - 4 && click.comp_4799() <= boxY + totalHeight + 4) {
                this.isDragging = true;
                this.dragStartMouseX = (int) click.comp_4798();
                this.dragStartMouseY = (int) click.comp_4799();
                this.dragInitialOffsetX = config.offsetX;
                this.dragInitialOffsetY = config.offsetY;
                return true;
            }
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    @SuppressWarnings("null")
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (isResizing && click.method_74245() == 0) {
            ModConfig config = ModConfig.get();
            // Only horizontal movement resizes: one entry width (124 px) equals 1.0 of scale, e.g.
            // 31 px right from 1.0 gives 1.25.
            float dx = (float) (click.comp_4798() - dragStartMouseX);
            float scaleDelta = dx / DelayHudOverlay.ENTRY_WIDTH;
            // Snaps to steps of 0.05 and clamps to 0.5..2.0: 100 px left from 1.0 gives about
            // 0.19, which rounds to 0.2 and is then raised to 0.5.
            config.hudScale = class_3532.method_15363(Math.round((dragInitialScale + scaleDelta) * 20.0F) / 20.0F, 0.5F, 2.0F);
            return true;
        } else if (isDragging && click.method_74245() == 0) {
            ModConfig config = ModConfig.get();
            float scale = config.hudScale;
            int scaledWidth = Math.round(DelayHudOverlay.ENTRY_WIDTH * scale);
            
            // Total movement since the press, applied to the offsets saved at that moment rather
            // than to the per-event deltaX and deltaY.
            int dx = (int) click.comp_4798() - dragStartMouseX;
            int dy = (int) click.comp_4799() - dragStartMouseY;

            // Right anchors measure offsetX from the right, so moving right lowers it: from 10,
            // dragging 30 px right on TOP_RIGHT gives -20, which is clamped to 0. Both sides cap
            // offsetX at field_22789 - scaledWidth, for example 276 on a 400-wide screen at scale
            // 1.0.
            switch (config.anchor) {
                case TOP_LEFT, BOTTOM_LEFT, CENTER_LEFT -> {
                    config.offsetX = class_3532.method_15340(dragInitialOffsetX + dx, 0, this.field_22789 - scaledWidth);
                }
                case TOP_RIGHT, BOTTOM_RIGHT, CENTER_RIGHT -> {
                    config.offsetX = class_3532.method_15340(dragInitialOffsetX - dx, 0, this.field_22789 - scaledWidth);
                }
            }

            // Bottom anchors invert dy just as right anchors invert dx. Top and bottom offsets are
            // bounded to 0..field_22790 - 50, while center anchors may move up or down by half the
            // height, for example -150..150 on a 300-high screen.
            switch (config.anchor) {
                case TOP_LEFT, TOP_RIGHT -> {
                    config.offsetY = class_3532.method_15340(dragInitialOffsetY + dy, 0, this.field_22790 - 50);
                }
                case BOTTOM_LEFT, BOTTOM_RIGHT -> {
                    config.offsetY = class_3532.method_15340(dragInitialOffsetY - dy, 0, this.field_22790 - 50);
                }
                case CENTER_LEFT, CENTER_RIGHT -> {
                    config.offsetY = class_3532.method_15340(dragInitialOffsetY + dy, -this.field_22790/2, this.field_22790/2);
                }
            }
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    @SuppressWarnings("null")
    public boolean method_25406(class_11909 click) {
        // Saves only when a move or resize was active; scale changes made with the buttons or the
        // wheel are saved on close.
        if (click.method_74245() == 0 && (isDragging || isResizing)) {
            isDragging = false;
            isResizing = false;
            ModConfig.save();
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        // Saves before leaving so that changes not followed by a drag release are kept; the switch
        // to parent happens only when field_22787 is set.
        ModConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
