package com.renmetra.cwzx.dao;

/**
 * The answer of a third-party authorisation (the share SDK's login) that the password login
 * screen keeps; the screen reads none of its fields.
 */
public class AuthDao {
}
