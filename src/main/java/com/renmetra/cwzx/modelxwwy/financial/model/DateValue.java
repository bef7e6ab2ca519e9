/*
 * An immutable holder that passes a date's text between parts of the screen.
 */
package com.renmetra.cwzx.modelxwwy.financial.model;

/**
 * A date picked from a wheel, as its text.
 */
public class DateValue {

    private final String value;

    public DateValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
