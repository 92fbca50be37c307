package brivafen.smth.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import brivafen.smth.client.config.ModConfig;
import brivafen.smth.client.render.DelayHudOverlay;

/**
 * Client entry point: loads the config and registers the HUD overlay.
 */
@Environment(EnvType.CLIENT)
public final class ShowMeTheDelayClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ModConfig.load();
        HudRenderCallback.EVENT.register(new DelayHudOverlay());
    }
}
