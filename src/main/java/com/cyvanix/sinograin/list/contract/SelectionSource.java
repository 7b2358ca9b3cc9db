/*
 * Receives load-more states. Only state 0 can be made here, through ofZero.
 */
package com.cyvanix.sinograin.list.contract;

/**
 * Receives load-more states (0 to 3).
 */
public interface SelectionSource {
    void apply(Selection value);

    class Selection {
        public final int value;

        /**
         * The constructor is private, so values come only from the factory.
         */
        private Selection(int value) {
            this.value = value;
        }

        public static Selection ofZero() {
            return new Selection(0);
        }
    }
}
