/*
 * Declares a public class in the extras package with no fields, methods or constructors.
 */
package com.obnevik.axislock.extras;

public class AutomaticAxislock {
}
