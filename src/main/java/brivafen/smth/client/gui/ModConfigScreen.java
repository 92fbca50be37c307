/*
 * Builds a settings screen over the shared ModConfig instance. method_25426 places paired controls
 * in two 150-pixel columns, with rows 24 pixels apart starting at y 32, and each control writes
 * straight into the config object whenever its value changes. The reset button copies defaults
 * from a fresh ModConfig into that same object and rebuilds the widgets. Another button opens
 * HudPositionScreen with this screen as its parent. Closing saves the config to disk and then
 * switches back to the parent screen.
 */
package brivafen.smth.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

import brivafen.smth.client.config.AnimationStyle;
import brivafen.smth.client.config.DisplayMode;
import brivafen.smth.client.config.HudAnchor;
import brivafen.smth.client.config.HudTheme;
import brivafen.smth.client.config.ModConfig;

@Environment(EnvType.CLIENT)
public final class ModConfigScreen extends class_437 {
    /**
     * May be null when the no-argument constructor is used; method_25419 passes it to the screen
     * switch as is.
     */
    private final class_437 parent;

    public ModConfigScreen(class_437 parent) {
        super(class_2561.method_43471("text.show-me-the-delay.config.title"));
        this.parent = parent;
    }

    public ModConfigScreen() {
        this(null);
    }

    @Override
    protected void method_25426() {
        ModConfig config = ModConfig.get();
        int buttonWidth = 150;
        int buttonHeight = 20;
        int spacingY = 24;
        
        // The columns sit 5 pixels either side of the centre line: for a width of 400, leftX is
        // 200 - 150 - 5 = 45 and rightX is 205, so each pair spans 45 to 355.
        int leftX = this.field_22789 / 2 - buttonWidth - 5;
        int rightX = this.field_22789 / 2 + 5;
        int startY = 32;

        // Row 1: Enabled + Mode
        this.method_37063(class_5676.method_32614(config.enabled)
                .method_32617(leftX, startY, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.enabled"), (button, value) -> config.enabled = value));

        // Cycles through every DisplayMode constant, labels each with getText, and assigns the
        // chosen value to the config at once.
        this.method_37063(class_5676.method_32606(DisplayMode::getText, config.displayMode)
                .method_32624(DisplayMode.values())
                .method_32617(rightX, startY, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.mode"), (button, value) -> config.displayMode = value));

        // Row 2: Anchor + Theme
        this.method_37063(class_5676.method_32606(HudAnchor::getText, config.anchor)
                .method_32624(HudAnchor.values())
                .method_32617(leftX, startY + spacingY, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.anchor"), (button, value) -> config.anchor = value));

        this.method_37063(class_5676.method_32606(HudTheme::getText, config.theme)
                .method_32624(HudTheme.values())
                .method_32617(rightX, startY + spacingY, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.theme"), (button, value) -> config.theme = value));

        // Row 3: Scale slider + Animation
        this.method_37063(new class_357(leftX, startY + spacingY * 2, buttonWidth, buttonHeight, class_2561.method_43473(), (config.hudScale - 0.5) / 1.0) {
            { method_25346(); }
            @Override protected void method_25346() {
                // The label shows scale as a percent: a slider value of 0.5 reads 100.
                int percent = (int) Math.round((0.5 + this.field_22753) * 100);
                this.method_25355(class_2561.method_43469("option.show-me-the-delay.scale", percent));
            }
            @Override protected void method_25344() {
                // The stored scale is rounded to steps of 0.05. For example, 0.337 gives (0.5 +
                // 0.337) * 20 = 16.74, which rounds to 17, and 17 / 20 = 0.85.
                config.hudScale = Math.round((0.5 + this.field_22753 * 1.0) * 20.0) / 20.0F;
            }
        });

        this.method_37063(class_5676.method_32606(AnimationStyle::getText, config.animationStyle)
                .method_32624(AnimationStyle.values())
                .method_32617(rightX, startY + spacingY * 2, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.animation"), (button, value) -> config.animationStyle = value));

        // Row 4: History + Fade
        this.method_37063(new class_357(leftX, startY + spacingY * 3, buttonWidth, buttonHeight, class_2561.method_43473(), (config.maxEntries - 1) / 14.0) {
            { method_25346(); }
            @Override protected void method_25346() {
                // Rounding snaps the slider to whole counts: a value of 0.5 gives 1 + round(7.0) =
                // 8, and 0 gives 1.
                int count = 1 + (int) Math.round(this.field_22753 * 14.0);
                this.method_25355(class_2561.method_43469("option.show-me-the-delay.max_entries", count));
            }
            @Override protected void method_25344() {
                config.maxEntries = 1 + (int) Math.round(this.field_22753 * 14.0);
            }
        });

        // Maps 1 to 10 seconds onto 0 to 1. For example, 5 seconds gives 4 / 9 ≈ 0.444, and 0.444
        // * 9 rounds back to 4, so 5 is stored.
        this.method_37063(new class_357(rightX, startY + spacingY * 3, buttonWidth, buttonHeight, class_2561.method_43473(), (config.fadeDelaySeconds - 1) / 9.0) {
            { method_25346(); }
            @Override protected void method_25346() {
                int seconds = 1 + (int) Math.round(this.field_22753 * 9.0);
                this.method_25355(class_2561.method_43469("option.show-me-the-delay.fade_delay", seconds));
            }
            @Override protected void method_25344() {
                config.fadeDelaySeconds = 1 + (int) Math.round(this.field_22753 * 9.0);
            }
        });

        // Row 5: Opacity slider + Dynamic colors
        this.method_37063(new class_357(leftX, startY + spacingY * 4, buttonWidth, buttonHeight, class_2561.method_43473(), config.backgroundAlpha) {
            { method_25346(); }
            @Override protected void method_25346() {
                // Only the label is rounded to a percent; method_25344 stores the raw slider
                // value.
                int percent = (int) Math.round(this.field_22753 * 100);
                this.method_25355(class_2561.method_43469("option.show-me-the-delay.opacity", percent));
            }
            @Override protected void method_25344() {
                config.backgroundAlpha = (float) this.field_22753;
            }
        });
        this.method_37063(class_5676.method_32614(config.dynamicColoring)
                .method_32617(rightX, startY + spacingY * 4, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.dynamic_colors"), (button, value) -> config.dynamicColoring = value));

        // Row 6: Visuals
        this.method_37063(class_5676.method_32614(config.showItemIcons)
                .method_32617(leftX, startY + spacingY * 5, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.show_icons"), (button, value) -> config.showItemIcons = value));

        this.method_37063(class_5676.method_32614(config.showActionLabels)
                .method_32617(rightX, startY + spacingY * 5, buttonWidth, buttonHeight, class_2561.method_43471("option.show-me-the-delay.show_labels"), (button, value) -> config.showActionLabels = value));

        // Row 7: HUD Editor
        int fullWidth = buttonWidth * 2 + 10;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.show-me-the-delay.config.edit_hud"), button -> {
            // The same screen instance is handed over as parent, so returning from the editor
            // comes back here.
            if (this.field_22787 != null) this.field_22787.method_1507(new HudPositionScreen(this));
        }).method_46434(leftX, startY + spacingY * 6 + 2, fullWidth, buttonHeight).method_46431());

        // Bottom Buttons
        int bottomY = this.field_22790 - 28;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.show-me-the-delay.config.reset"), button -> {
            // Assigns each field separately instead of replacing the object, because the widget
            // lambdas captured this config instance. offsetX and offsetY are also reset even
            // though no control here edits them. Nothing is saved until the screen closes.
            ModConfig reset = new ModConfig();
            config.enabled = reset.enabled;
            config.displayMode = reset.displayMode;
            config.anchor = reset.anchor;
            config.theme = reset.theme;
            config.animationStyle = reset.animationStyle;
            config.offsetX = reset.offsetX;
            config.offsetY = reset.offsetY;
            config.hudScale = reset.hudScale;
            config.maxEntries = reset.maxEntries;
            config.fadeDelaySeconds = reset.fadeDelaySeconds;
            config.backgroundAlpha = reset.backgroundAlpha;
            config.showItemIcons = reset.showItemIcons;
            config.showActionLabels = reset.showActionLabels;
            config.dynamicColoring = reset.dynamicColoring;
            // Called after every field is copied so the rebuilt controls read the restored values.
            this.method_41843();
        }).method_46434(leftX, bottomY, buttonWidth, buttonHeight).method_46431());

        // Routes through method_25419, so this button saves the config just as closing does.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419())
                .method_46434(rightX, bottomY, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The superclass call draws the widgets first; the title is drawn afterwards in white,
        // centred at y 12.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Saving happens before the screen switch, including when parent is null.
        ModConfig.save();
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }
}
