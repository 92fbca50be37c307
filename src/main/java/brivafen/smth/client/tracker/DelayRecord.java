/*
 * Holds one sample of an action's switch delay and ping along with its creation time, plus a
 * mutable animatedY that the overlay updates across frames. Age is measured against the wall clock
 * on each read.
 */
package brivafen.smth.client.tracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

/**
 * Represents a single tracked interaction delay event.
 */
@Environment(EnvType.CLIENT)
public final class DelayRecord {
    private final class_1799 item;
    private final ActionType actionType;
    private final long switchDelayMs;
    private final int pingMs;
    private final long timestamp;

    /**
     * NaN marks a record not yet positioned; the SLIDE style seeds it on first draw.
     */
    public float animatedY = Float.NaN;

    public DelayRecord(class_1799 item, ActionType actionType, long switchDelayMs, int pingMs) {
        this.item = item.method_7972();
        this.actionType = actionType;
        // Negative delay and ping values are clamped to zero.
        this.switchDelayMs = Math.max(0L, switchDelayMs);
        this.pingMs = Math.max(0, pingMs);
        this.timestamp = System.currentTimeMillis();
    }

    public class_1799 getItem() {
        return item;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public long getSwitchDelayMs() {
        return switchDelayMs;
    }

    public int getPingMs() {
        return pingMs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getAge() {
        return System.currentTimeMillis() - timestamp;
    }
}
