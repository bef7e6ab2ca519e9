/*
 * Declares an empty public class with no fields or methods.
 */
package com.renmetra.cwzx.ui.wheel;

public class showDemo {
}
