/*
 * Maps integer jump codes to named kinds of navigation, with UNKNOWN covering any code not listed.
 */
package com.dalsaria.cinema.inject.router;

public enum JumpType {
    LAUNCHER_INNER(0),
    THIRD_OUTER(1),
    H5(2),
    IMG(3),
    PAGE_REFRESH(4),

    UNKNOWN(-1),
    ;

    int code;

    JumpType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() in order; fromCode(3) gives IMG, fromCode(9) gives UNKNOWN.
     */
    public static JumpType fromCode(int code) {
        for (JumpType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return UNKNOWN;
    }

}
