package com.bravora.commonutils.utils;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value that may be null, with steps that run only while it is not (as java.util.Optional).
 */
public class Opt<T> {

    private static final Opt<?> EMPTY = new Opt<>(null);

    private final T value;

    private Opt(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Opt<T> ofNullable(T value) {
        return value == null ? (Opt<T>) EMPTY : new Opt<>(value);
    }

    /**
     * The function's result of the value, or empty when there is no value (or the result is
     * null).
     */
    public <R> Opt<R> map(Function<? super T, ? extends R> mapper) {
        return value == null ? Opt.<R>ofNullable(null) : Opt.<R>ofNullable(mapper.apply(value));
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    /**
     * The value, or what the supplier gives (null when the supplier is null).
     */
    public T orElseGet(Supplier<? extends T> supplier) {
        return value != null ? value : (supplier == null ? null : supplier.get());
    }

}
