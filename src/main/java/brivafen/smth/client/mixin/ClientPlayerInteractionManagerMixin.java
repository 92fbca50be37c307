/*
 * Hooks the client interaction manager and reports player actions to DelayTracker. The block-use
 * and item-use hooks copy the held stack at method entry and report it at return, but only if the
 * result's method_23665 is true; this means the reported item is the one held before the
 * interaction could change or consume it. The two attack hooks report the main-hand stack at
 * entry, whatever the outcome.
 */
package brivafen.smth.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import brivafen.smth.client.tracker.ActionType;
import brivafen.smth.client.tracker.DelayTracker;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    /**
     * These fields hand the copied stack from each entry hook to its matching return hook, and
     * start as class_1799.field_8037.
     */
    @Unique private class_1799 smtd$lastBlockInteractItem = class_1799.field_8037;
    @Unique private class_1799 smtd$lastItemInteractItem = class_1799.field_8037;

    @Inject(method = "method_2896", at = @At("HEAD"))
    private void smtd$onInteractBlockHead(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        // A copy is taken so that changes to the held stack during the interaction do not alter
        // what gets reported.
        smtd$lastBlockInteractItem = player.method_5998(hand).method_7972();
    }

    @Inject(method = "method_2896", at = @At("RETURN"))
    private void smtd$onInteractBlockReturn(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        // Guards against a null result before testing it, so failed or absent results record
        // nothing.
        if (cir.getReturnValue() != null && cir.getReturnValue().method_23665()) {
            DelayTracker.getInstance().recordInteraction(smtd$lastBlockInteractItem, ActionType.BLOCK_PLACE);
        }
    }

    @Inject(method = "method_2919", at = @At("HEAD"))
    private void smtd$onInteractItemHead(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        smtd$lastItemInteractItem = player.method_5998(hand).method_7972();
    }

    @Inject(method = "method_2919", at = @At("RETURN"))
    private void smtd$onInteractItemReturn(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (cir.getReturnValue() != null && cir.getReturnValue().method_23665()) {
            DelayTracker.getInstance().recordInteraction(smtd$lastItemInteractItem, ActionType.USE_ITEM);
        }
    }

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void smtd$onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        // Records at entry, before the attack runs, so every attempt counts.
        DelayTracker.getInstance().recordInteraction(player.method_6047(), ActionType.ATTACK);
    }

    @Inject(method = "method_2910", at = @At("HEAD"))
    private void smtd$onAttackBlock(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        class_310 client = class_310.method_1551();
        // Skipped when field_1724 is null, since there is no player whose main hand could be read.
        if (client.field_1724 != null) {
            DelayTracker.getInstance().recordInteraction(client.field_1724.method_6047(), ActionType.BLOCK_BREAK);
        }
    }
}
