/*
 * Checked exception that carries a private integer code and a constant tag string.
 */
package com.melvinix.securecore.utils;

public class OpException extends Exception {
	private static final String errorTag = "pdr";
	private int _code;

}
