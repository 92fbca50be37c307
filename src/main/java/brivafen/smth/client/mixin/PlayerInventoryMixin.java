/*
 * Watches the player inventory for changes that affect the selected slot and reports them through
 * DelayTracker.onSlotChanged. Both hooks act only when the inventory's owner is the same object as
 * the client's field_1724.
 */
package brivafen.smth.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import brivafen.smth.client.tracker.DelayTracker;

@Environment(EnvType.CLIENT)
@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {

    @Shadow
    public int field_7545;

    @Shadow
    @Final
    public class_1657 field_7546;

    @Shadow
    public abstract class_1799 method_5438(int slot);

    // Detect selected slot changes
    @Inject(method = "method_61496", at = @At("HEAD"))
    private void smtd$onSetSelectedSlot(int slot, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client != null && this.field_7546 != null && this.field_7546 == client.field_1724) {
            // At method entry field_7545 still holds the old slot, so re-selecting the current
            // slot reports nothing.
            if (this.field_7545 != slot) {
                DelayTracker.getInstance().onSlotChanged(slot, this.method_5438(slot));
            }
        }
    }

    // Detect stack replacement in the selected slot
    @Inject(method = "method_5447", at = @At("HEAD"))
    private void smtd$onSetStack(int slot, class_1799 stack, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client != null && this.field_7546 != null && this.field_7546 == client.field_1724) {
            // Only writes to the selected slot are reported. The incoming stack is passed because
            // at entry the slot still holds the old one.
            if (slot == this.field_7545) {
                DelayTracker.getInstance().onSlotChanged(slot, stack);
            }
        }
    }
}
