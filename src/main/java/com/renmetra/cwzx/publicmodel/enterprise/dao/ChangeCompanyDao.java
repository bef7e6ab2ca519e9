/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.renmetra.cwzx.publicmodel.enterprise.dao;

public class ChangeCompanyDao {
}
