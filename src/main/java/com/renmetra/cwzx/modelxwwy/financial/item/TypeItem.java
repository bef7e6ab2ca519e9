/*
 * A filter choice pairing a shown name with the key sent to the server.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

/**
 * One choice of a filter: the name shown and the key sent.
 */
public class TypeItem {
    public String name;
    public String key;

    /**
     * An int key becomes its decimal text, for example 2 becomes "2", so both constructors leave
     * key as a String.
     */
    public TypeItem(String name, int key) {
        this(name, String.valueOf(key));
    }

    public TypeItem(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
