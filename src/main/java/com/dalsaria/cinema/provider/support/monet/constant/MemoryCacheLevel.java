package com.dalsaria.cinema.provider.support.monet.constant;

/**
 * How much memory the image cache may take.
 */
public enum MemoryCacheLevel {
    LOW, NORMAL, HIGH
}
