/*
 * Three lock modes; next cycles PLACEMENT, BREAKING, BOTH and back to PLACEMENT.
 */
package com.obnevik.axislock.enums;

public enum AxislockMode {
    PLACEMENT,
    BREAKING,
    BOTH;

    public AxislockMode next() {
        return switch (this) {
            case PLACEMENT -> BREAKING;
            case BREAKING -> BOTH;
            case BOTH -> PLACEMENT;
        };
    }

    @Override
    public String toString() {
        return this.name();
    }
}
