/*
 * Draws a stacked list of recent delay records on the HUD each frame, reading settings from
 * ModConfig and records from DelayTracker, newest first since the tracker adds at the front.
 * onHudRender finds the stack origin with calculateStartX and calculateStartY, then walks the
 * records, choosing each one's alpha, vertical position and extra scale from its age and the
 * animation style. It then hands each entry to renderEntry, which draws background, border,
 * optional icon and text under a pushed, translated and scaled matrix. Per-record animation state
 * lives in DelayRecord.animatedY, so positions carry over between frames.
 */
package brivafen.smth.client.render;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

import brivafen.smth.client.config.AnimationStyle;
import brivafen.smth.client.config.DisplayMode;
import brivafen.smth.client.config.HudAnchor;
import brivafen.smth.client.config.HudTheme;
import brivafen.smth.client.config.ModConfig;
import brivafen.smth.client.tracker.DelayRecord;
import brivafen.smth.client.tracker.DelayTracker;

/**
 * Renders the live delay indicator HUD with adaptive anchor positions and themes.
 */
@Environment(EnvType.CLIENT)
public final class DelayHudOverlay implements HudRenderCallback {
    /**
     * Entry box size and gap in unscaled pixels; renderEntry draws in these units under its scale
     * transform, while the start-position math scales them into screen offsets.
     */
    public static final int ENTRY_WIDTH = 124;
    public static final int ENTRY_HEIGHT = 22;
    public static final int ENTRY_SPACING = 3;

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Draws nothing when there is no client or when field_1690.field_1842 is set.
        if (client == null || client.field_1690.field_1842) {
            return;
        }

        ModConfig config = ModConfig.get();
        if (!config.enabled) {
            return;
        }

        List<DelayRecord> records = DelayTracker.getInstance().getActiveRecords();
        if (records.isEmpty()) {
            return;
        }

        int screenWidth = drawContext.method_51421();
        int screenHeight = drawContext.method_51443();
        float scale = config.hudScale;

        int startX = calculateStartX(screenWidth, config.anchor, config.offsetX, scale);
        int startY = calculateStartY(screenHeight, config.anchor, config.offsetY, records.size(), scale);

        float frameDelta = tickCounter.method_60636();
        int currentY = startY;
        // Rounded from the whole step, as in calculateStartY: at scale 1.1 this is 28, not 24 + 3.
        int scaledStepY = Math.round((ENTRY_HEIGHT + ENTRY_SPACING) * scale);

        for (DelayRecord record : records) {
            long age = record.getAge();
            // Full alpha lasts until fadeDelaySeconds, then one second of fade follows; with 3 s
            // the fade runs from 3000 to 4000 ms.
            long fadeStartMs = config.fadeDelaySeconds * 1000L;
            long fadeEndMs = fadeStartMs + 1000L;

            // Skipping via continue leaves currentY unchanged, so later entries close the gap;
            // getActiveRecords prunes on the same limit.
            if (age > fadeEndMs) {
                continue;
            }

            float alpha = 1.0F;
            if (config.animationStyle != AnimationStyle.NONE && age > fadeStartMs) {
                // Linear fade over the last second: with fadeStart 2000 ms and age 2500 ms, alpha
                // is 0.5. The NONE style keeps full alpha until the entry is dropped.
                alpha = 1.0F - (age - fadeStartMs) / 1000.0F;
                alpha = class_3532.method_15363(alpha, 0.0F, 1.0F);
            }

            float extraScale = 1.0F;
            if (config.animationStyle == AnimationStyle.SLIDE) {
                if (Float.isNaN(record.animatedY)) {
                    // A new record starts half a step above its slot, 12.5 px at scale 1, and
                    // slides down from there.
                    record.animatedY = currentY - scaledStepY / 2.0F;
                }
                // The blend factor is frameDelta times 0.35, capped at 1; frameDelta 1 gives 0.35.
                record.animatedY = class_3532.method_16439(Math.min(1.0F, frameDelta * 0.35F), record.animatedY, currentY);
            } else if (config.animationStyle == AnimationStyle.POP) {
                record.animatedY = currentY;
                // During the first 150 ms the entry is scaled by 0.8 plus up to 0.2, driven by
                // age/150 mapped onto a quarter turn.
                if (age < 150L) {
                    float popProgress = age / 150.0F;
                    extraScale = 0.8F + 0.2F * class_3532.method_15374(popProgress * ((float) Math.PI / 2.0F));
                }
            } else if (config.animationStyle == AnimationStyle.FADE) {
                record.animatedY = currentY;
                if (age < 120L) {
                    // Fades in over the first 120 ms on top of any fade-out alpha; age 60 ms
                    // halves it.
                    alpha *= age / 120.0F;
                }
            } else {
                record.animatedY = currentY;
            }

            int renderY = Math.round(record.animatedY);
            renderEntry(drawContext, client.field_1772, record, startX, renderY, alpha, scale * extraScale, config);
            currentY += scaledStepY;
        }
    }

    public static void renderEntry(class_332 drawContext, class_327 textRenderer, DelayRecord record, int x, int y, float alpha, float scale, ModConfig config) {
        HudTheme theme = config.theme;
        // Background alpha combines fade with the configured opacity: alpha 0.5 and
        // backgroundAlpha 0.6 give 76. The border uses only the fade alpha.
        int alphaByte = (int) (alpha * config.backgroundAlpha * 255.0F);
        int borderAlphaByte = (int) (alpha * 255.0F);

        // Everything below is drawn in entry-local coordinates from (0,0); the popMatrix at the
        // end must stay paired, or later HUD drawing inherits this transform.
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(x, y);
        drawContext.method_51448().scale(scale, scale);

        // The MINIMAL theme, or a background alpha that truncates to zero, skips both the
        // background and the border.
        if (theme != HudTheme.MINIMAL && alphaByte > 0) {
            int bgColor = (alphaByte << 24) | (theme.getRgbBackground() & 0x00FFFFFF);
            drawContext.method_25294(0, 0, ENTRY_WIDTH, ENTRY_HEIGHT, bgColor);

            // The border is at 40% of the fade alpha, so a fully opaque entry gives 102.
            int borderColor = ((borderAlphaByte * 40 / 100) << 24) | (theme.getRgbBorder() & 0x00FFFFFF);
            drawBorder(drawContext, 0, 0, ENTRY_WIDTH, ENTRY_HEIGHT, borderColor);
        }

        int textOffset = 6;
        if (config.showItemIcons && !record.getItem().method_7960()) {
            drawContext.method_51427(record.getItem(), 3, 3);
            textOffset = 24;
        }

        int textColor = calculateTextColor(record.getSwitchDelayMs(), alpha, config.dynamicColoring);
        String timingText = formatTimingText(record, config.displayMode);

        // With labels, the action name and timing take two rows at y 3 and 12; without them, the
        // timing sits alone at y 7 in the 22-px box.
        if (config.showActionLabels) {
            String actionName = record.getActionType().getLabel().getString();
            int actionColor = ((int) (alpha * 220.0F) << 24) | (record.getActionType().getAccentColor() & 0x00FFFFFF);
            drawContext.method_51433(textRenderer, actionName, textOffset, 3, actionColor, true);
            drawContext.method_51433(textRenderer, timingText, textOffset, 12, textColor, true);
        } else {
            drawContext.method_51433(textRenderer, timingText, textOffset, 7, textColor, true);
        }

        drawContext.method_51448().popMatrix();
    }

    public static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        // Four one-pixel strips: top, bottom, then left and right spanning only the rows between
        // them, so corners are not drawn twice.
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y + 1, x + 1, y + height - 1, color);
        context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    private static String formatTimingText(DelayRecord record, DisplayMode mode) {
        return switch (mode) {
            case SWITCH_DELAY -> record.getSwitchDelayMs() + " ms";
            case NETWORK_PING -> record.getPingMs() + " ms ping";
            case COMBINED -> record.getSwitchDelayMs() + "ms (" + record.getPingMs() + "ms)";
        };
    }

    private static int calculateTextColor(long delayMs, float alpha, boolean dynamic) {
        int alphaBits = (int) (alpha * 255.0F) << 24;
        if (!dynamic) {
            return alphaBits | 0x00FFFFFF;
        }
        // Delay bands are under 50, under 120, under 250 ms, and the rest; 130 ms takes the third
        // colour.
        if (delayMs < 50L) {
            return alphaBits | 0x0055FF55;
        }
        if (delayMs < 120L) {
            return alphaBits | 0x00FFFF55;
        }
        if (delayMs < 250L) {
            return alphaBits | 0x00FFAA00;
        }
        return alphaBits | 0x00FF5555;
    }

    public static int calculateStartX(int screenWidth, HudAnchor anchor, int offsetX, float scale) {
        // Right anchors measure offsetX from the right edge using the scaled width: screen 400 at
        // scale 1.5 gives width 186, and offset 5 puts x at 209.
        int scaledWidth = Math.round(ENTRY_WIDTH * scale);
        return switch (anchor) {
            case TOP_LEFT, BOTTOM_LEFT, CENTER_LEFT -> offsetX;
            case TOP_RIGHT, BOTTOM_RIGHT, CENTER_RIGHT -> screenWidth - scaledWidth - offsetX;
        };
    }

    public static int calculateStartY(int screenHeight, HudAnchor anchor, int offsetY, int entryCount, float scale) {
        int scaledStepY = Math.round((ENTRY_HEIGHT + ENTRY_SPACING) * scale);
        // Height counts at least one step even with no entries. Bottom anchor, screen 240, 3
        // entries at scale 1, offset 4 gives 240-75-4=161; center gives (240-75)/2+4=86.
        int totalHeight = Math.max(1, entryCount) * scaledStepY;
        return switch (anchor) {
            case TOP_LEFT, TOP_RIGHT -> offsetY;
            case BOTTOM_LEFT, BOTTOM_RIGHT -> screenHeight - totalHeight - offsetY;
            case CENTER_LEFT, CENTER_RIGHT -> (screenHeight - totalHeight) / 2 + offsetY;
        };
    }
}
