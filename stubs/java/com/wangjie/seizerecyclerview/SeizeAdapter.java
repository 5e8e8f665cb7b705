package com.wangjie.seizerecyclerview;

/**
 * Stand-in for seizerecyclerview's SeizeAdapter (library not served): the sub-adapter type that
 * the screens' adapters extend and hand to {@link SeizeRecyclerAdapter#setSeizeAdapters}.
 */
public abstract class SeizeAdapter<T> extends BaseSeizeAdapter<T> {
}
