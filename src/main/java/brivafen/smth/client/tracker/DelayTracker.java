package brivafen.smth.client.tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_340;
import net.minecraft.class_640;
import net.minecraft.class_9191;

import brivafen.smth.client.config.ModConfig;

/**
 * Tracks delay between slot selection changes and interactions,
 * and records the ping reported by Minecraft debug tooling.
 */
@Environment(EnvType.CLIENT)
public final class DelayTracker {
    private static final DelayTracker INSTANCE = new DelayTracker();

    private final LinkedList<DelayRecord> records = new LinkedList<>();
    /**
     * nanoTime measures elapsed time unaffected by wall clock changes; the first sample counts
     * from construction.
     */
    private long lastSlotChangeNano = System.nanoTime();
    private class_1792 lastTrackedItem = null;
    private int lastTrackedSlot = -1;

    private DelayTracker() {
    }

    public static DelayTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Updates slot tracking with the current selection.
     *
     * @param selectedSlot the currently selected slot index
     * @param heldStack    the item currently held in the selected slot
     */
    public synchronized void updateSlotSelection(int selectedSlot, class_1799 heldStack) {
        onSlotChanged(selectedSlot, heldStack);
    }

    /**
     * Resets the delay stopwatch when the selected slot or held item changes.
     *
     * @param newSlot  the new selected slot index
     * @param newStack the new held item stack
     */
    public synchronized void onSlotChanged(int newSlot, class_1799 newStack) {
        // Empty or null stacks count as no item, so switching between empty slots still resets
        // through the slot index.
        class_1792 currentItem = (newStack == null || newStack.method_7960()) ? null : newStack.method_7909();
        // Items are compared by type, so a change in count on the same item does not reset the
        // stopwatch.
        if (lastTrackedSlot != newSlot || lastTrackedItem != currentItem) {
            lastTrackedSlot = newSlot;
            lastTrackedItem = currentItem;
            lastSlotChangeNano = System.nanoTime();
        }
    }

    /**
     * Records a delay sample for an action type.
     *
     * @param usedItem   item used or interacted with
     * @param actionType the type of action performed
     */
    public synchronized void recordInteraction(class_1799 usedItem, ActionType actionType) {
        if (!ModConfig.get().enabled) {
            return;
        }

        long nowNano = System.nanoTime();
        class_1792 usedItemType = (usedItem == null || usedItem.method_7960()) ? null : usedItem.method_7909();

        // Restart the stopwatch when the used item differs from the tracked one.
        if (usedItemType != null && lastTrackedItem != usedItemType) {
            lastTrackedItem = usedItemType;
            lastSlotChangeNano = nowNano;
        }

        // Truncates to whole milliseconds, e.g. 1,999,999 ns gives 1 ms.
        long switchDelayMs = (nowNano - lastSlotChangeNano) / 1_000_000L;
        int currentPing = fetchCurrentPing();

        // An empty hand stores a new stack of the last tracked item, or the empty stack if there
        // is none.
        class_1799 itemToStore = (usedItem == null || usedItem.method_7960())
                ? (lastTrackedItem != null ? new class_1799(lastTrackedItem) : class_1799.field_8037)
                : usedItem;

        DelayRecord record = new DelayRecord(itemToStore, actionType, switchDelayMs, currentPing);
        records.addFirst(record);

        // Every interaction restarts the stopwatch, so repeated actions without a switch measure
        // the gap between actions.
        lastSlotChangeNano = nowNano;

        // Newest records are at the front, so trimming from the back drops the oldest.
        while (records.size() > ModConfig.get().maxEntries) {
            records.removeLast();
        }
    }

    /**
     * Reads the ping from the debug ping log, falling back to the player list latency.
     *
     * @return effective player ping or 0 if unavailable
     */
    public int fetchCurrentPing() {
        class_310 client = class_310.method_1551();
        if (client == null) {
            return 0;
        }
        // Any exception on the debug path falls through to the player list latency.
        try {
            class_340 hud = client.method_53526();
            if (hud != null) {
                class_9191 pingLog = hud.method_53543();
                if (pingLog != null && pingLog.method_56663() > 0) {
                    long sample = pingLog.method_56659(pingLog.method_56663() - 1);
                    if (sample > 0) {
                        // Samples above 1,000,000 are taken as nanoseconds, e.g. 45,000,000
                        // becomes 45; only results from 1 to 9999 are returned.
                        int pingMs = sample > 1_000_000L ? (int) (sample / 1_000_000L) : (int) sample;
                        if (pingMs > 0 && pingMs < 10000) {
                            return pingMs;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        if (client.method_1562() == null || client.field_1724 == null) {
            return 0;
        }
        class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
        if (entry != null) {
            // Negative latency is reported as 0.
            return Math.max(0, entry.method_2959());
        }
        return 0;
    }

    /**
     * Returns a thread-safe snapshot of currently visible records, pruning expired ones first.
     *
     * @return list of active records
     */
    public synchronized List<DelayRecord> getActiveRecords() {
        if (records.isEmpty()) {
            return Collections.emptyList();
        }
        // Matches the overlay's fade end, so records are pruned when they stop drawing, e.g. 3 s
        // gives 4000 ms.
        long maxAgeMs = (ModConfig.get().fadeDelaySeconds + 1L) * 1000L;
        records.removeIf(record -> record.getAge() > maxAgeMs);
        // A copy of the list lets the renderer iterate without the lock, but the records are
        // shared, so animatedY writes reach the tracked objects.
        return new ArrayList<>(records);
    }

    /**
     * Clears all stored records.
     */
    public synchronized void clear() {
        records.clear();
        // Resets the stopwatch but keeps the last slot and item.
        lastSlotChangeNano = System.nanoTime();
    }
}
