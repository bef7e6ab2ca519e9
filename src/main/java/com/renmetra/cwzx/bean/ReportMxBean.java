/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.renmetra.cwzx.bean;

public class ReportMxBean {

}
