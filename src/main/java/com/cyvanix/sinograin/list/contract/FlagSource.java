/*
 * Receives refresh-state flags as Flag values. Each factory makes one power of two, from 1 to 32.
 */
package com.cyvanix.sinograin.list.contract;

/**
 * Receives refresh-state changes as bit flags.
 */
public interface FlagSource {
    void apply(Flag delta);

    class Flag {
        public final int value;

        /**
         * The constructor is private, so flags come only from the factories and each value has
         * exactly one bit set.
         */
        private Flag(int value) {
            this.value = value;
        }

        public static Flag of1() {
            return new Flag(1);
        }

        public static Flag of2() {
            return new Flag(2);
        }

        public static Flag of4() {
            return new Flag(4);
        }

        public static Flag of8() {
            return new Flag(8);
        }

        public static Flag of16() {
            return new Flag(16);
        }

        public static Flag of32() {
            return new Flag(32);
        }
    }
}
