package com.sdk.chain;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A chain of relays that a value runs through in order until one drops it or the last hands it on. */
public final class RelayChain<T> {
    private final List<Relay> relays = new ArrayList<>();

    @NotNull
    public final RelayChain<T> add(@NotNull Relay relay) {
        relays.add(relay);
        return this;
    }

    @NotNull
    public final Built<T> build() {
        return new Built<>(new ArrayList<>(relays));
    }

    /** The chain as built: {@link #run(Object)} passes a value through it. */
    public static final class Built<T> {
        private final List<Relay> relays;

        Built(List<Relay> relays) {
            this.relays = relays;
        }

        public final void run(T value) {
            pass(0, value);
        }

        private void pass(int index, Object value) {
            if (index >= relays.size()) {
                return;
            }
            relays.get(index).process(new Callback() {
                private boolean used;

                @Override
                public void next(Object next) {
                    if (!used) {
                        used = true;
                        pass(index + 1, next);
                    }
                }

                @Override
                public void finish() {
                    used = true;
                }
            }, value);
        }
    }
}
