/*
 * An empty class with no fields or methods.
 */
package com.renmetra.cwzx.activity.business.bean;

public class NewsIetmBean {
}
