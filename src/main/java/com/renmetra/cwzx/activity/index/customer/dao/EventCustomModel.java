package com.renmetra.cwzx.activity.index.customer.dao;

/**
 * The customer picked from the list or just added, posted on the event bus to the invoice form;
 * it carries the same fields as the customer the load request returns.
 */
public class EventCustomModel extends CustomerDetailModel {
}
