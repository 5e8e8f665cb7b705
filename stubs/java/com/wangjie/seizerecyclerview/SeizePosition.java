package com.wangjie.seizerecyclerview;

/**
 * Stand-in for seizerecyclerview's SeizePosition (library not served): where a row of a
 * {@link SeizeRecyclerAdapter} lies: its position in the whole list (source position), inside its
 * sub-adapter (sub-source position, header counted) and in the sub-adapter's data (sub-position).
 */
public class SeizePosition {
    private final int subAdapterIndex;
    private final int sourcePosition;
    private final int subSourcePosition;
    private final int subPosition;

    public SeizePosition(int subAdapterIndex, int sourcePosition, int subSourcePosition, int subPosition) {
        this.subAdapterIndex = subAdapterIndex;
        this.sourcePosition = sourcePosition;
        this.subSourcePosition = subSourcePosition;
        this.subPosition = subPosition;
    }

    public int getSubAdapterIndex() {
        return subAdapterIndex;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }

    public int getSubPosition() {
        return subPosition;
    }
}
