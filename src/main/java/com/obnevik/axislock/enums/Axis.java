package com.obnevik.axislock.enums;

public enum Axis {
    X,
    Y,
    Z;

    /**
     * Cycles X, then Y, then Z, then back to X.
     */
    public Axis next() {
        return switch (this) {
            case X -> Y;
            case Y -> Z;
            case Z -> X;
        };
    }

    @Override
    public String toString() {
        return this.name();
    }
}
