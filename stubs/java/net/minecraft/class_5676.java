// Stand-in for the game's cycling button and its builders (on/off and a list of values): a click moves
// it to the next value and calls its callback.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final class_2561 optionText;
    private final Function<T, class_2561> valueToText;
    private final List<T> values;
    private final class_5679<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 optionText, class_5677<T> builder, class_5679<T> callback) {
        super(x, y, width, height, optionText);
        this.optionText = optionText;
        this.valueToText = builder.valueToText;
        this.values = builder.values;
        this.value = builder.initial;
        this.callback = callback;
        showValue();
    }

    public static class_5677<Boolean> method_32614(boolean initial) {
        return new class_5677<Boolean>(on -> on ? class_5244.ON : class_5244.OFF, initial).method_32624(new Boolean[] {true, false});
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText, T initial) {
        return new class_5677<>(valueToText, initial);
    }

    private void showValue() {
        method_25355(class_2561.method_43470(optionText.getString() + ": " + valueToText.apply(value).getString()));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Always steps forward; the game steps back when Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        showValue();
        callback.onValueChange(this, value);
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static final class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private final T initial;
        private List<T> values;

        private class_5677(Function<T, class_2561> valueToText, T initial) {
            this.valueToText = valueToText;
            this.initial = initial;
        }

        public class_5677<T> method_32624(T[] values) {
            this.values = List.of(values);
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, this, callback);
        }
    }
}
