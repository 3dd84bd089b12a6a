/*
 * Holds one value or none; null marks absence, so every absent instance is the shared ABSENT and a
 * present one never holds null.
 */
package com.ss.android.common.guava;

/**
 * A value that may be absent.
 */
public final class Optional<T> {
    private static final Optional<?> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        // The cast is sound because ABSENT holds no T at all.
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return value != null ? new Optional<>(value) : Optional.<T>absent();
    }

    public boolean isPresent() {
        return value != null;
    }

    /** The value; throws when it is absent. */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() on an absent value");
        }
        return value;
    }
}
