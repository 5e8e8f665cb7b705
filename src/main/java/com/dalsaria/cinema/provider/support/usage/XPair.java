package com.dalsaria.cinema.provider.support.usage;

/**
 * An immutable pair of two values.
 */
public class XPair<A, B> {
    public final A first;
    public final B second;

    public XPair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
