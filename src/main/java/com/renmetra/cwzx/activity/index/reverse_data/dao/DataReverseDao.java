/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.renmetra.cwzx.activity.index.reverse_data.dao;

public class DataReverseDao {
}
