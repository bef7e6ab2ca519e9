/*
 * Immutable value holder pairing two integer ids with a Class reference.
 */
package com.renmetra.cwzx.dao

class MinePageItemDao(val itemNameId: Int, val imageId: Int, val mClass: Class<*>)
