/*
 * A container that holds either no value or one non-null value, for code that uses this package's
 * own functional interfaces. Instances come only from empty, of and ofNullable. A null value field
 * marks the empty state, and one shared EMPTY instance serves every element type. filter, map and
 * flatMap each return a new or shared instance, so calls can be chained. get, orElse, orElseGet
 * and orElseThrow take the value out at the end of a chain.
 */
package com.dalsaria.cinema.provider.support.usage.optional;

import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.support.usage.util.ObjectUtils;
import com.dalsaria.cinema.provider.support.usage.function.Consumer;
import com.dalsaria.cinema.provider.support.usage.function.Function;
import com.dalsaria.cinema.provider.support.usage.function.Predicate;
import com.dalsaria.cinema.provider.support.usage.function.Supplier2;

import java.util.NoSuchElementException;

public class OptionalCompat<T> {
    /**
     * Holds no value, so empty() can cast this one instance to any element type.
     */
    private final static OptionalCompat<?> EMPTY = new OptionalCompat();

    @SuppressWarnings("unchecked")
    public static <T> OptionalCompat<T> empty() {
        return (OptionalCompat<T>) EMPTY;
    }

    private final T value;

    private OptionalCompat() {
        this.value = null;
    }

    private OptionalCompat(T value) {
        // requireNonNull rejects null here, so of(null) fails instead of producing an empty
        // instance; ofNullable is the entry point for values that may be null.
        this.value = ObjectUtils.requireNonNull(value);
    }

    public static <T> OptionalCompat<T> of(T value) {
        return new OptionalCompat<>(value);
    }

    public static <T> OptionalCompat<T> ofNullable(@Nullable T value) {
        return value == null ? empty() : of(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public OptionalCompat<T> filter(Predicate<? super T> predicate) {
        ObjectUtils.requireNonNull(predicate);
        if (!isPresent()) {
            return this;
        } else {
            // A present value that fails the test collapses to the shared empty instance; a
            // passing value returns this same instance unchanged.
            return predicate.test(value) ? this : empty();
        }
    }

    public <U> OptionalCompat<U> map(Function<? super T, ? extends U> mapper) {
        ObjectUtils.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            // ofNullable turns a null mapper result into empty, so map never yields a present
            // null.
            return OptionalCompat.ofNullable(mapper.apply(value));
        }
    }

    public <U> OptionalCompat<U> flatMap(Function<? super T, OptionalCompat<U>> mapper) {
        ObjectUtils.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            // Unlike map, the mapper must return its own container, and a null return is rejected
            // rather than treated as empty.
            return ObjectUtils.requireNonNull(mapper.apply(value));
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier2<? extends T> other) {
        // The supplier is called only when no value is present, so its work is skipped otherwise.
        return value != null ? value : other.get();
    }

    public <X extends Throwable> T orElseThrow(Supplier2<? extends X> exceptionSupplier) throws X {
        if (value != null) {
            return value;
        } else {
            throw exceptionSupplier.get();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalCompat)) {
            return false;
        }
        OptionalCompat<?> other = (OptionalCompat<?>) obj;
        // Two empty instances compare equal, and present instances compare by their values.
        return ObjectUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeOf(value);
    }

    @Override
    public String toString() {
        return value != null ? String.format("OptionalCompat[%s]", value) : "OptionalCompat.empty";
    }

}
