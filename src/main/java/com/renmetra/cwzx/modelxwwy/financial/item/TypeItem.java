package com.renmetra.cwzx.modelxwwy.financial.item;

/**
 * One choice of a filter: the name shown and the key sent.
 */
public class TypeItem {
    public String name;
    public int key;

    public TypeItem(String name, int key) {
        this.name = name;
        this.key = key;
    }
}
