package com.renmetra.cwzx.modelxwwy.financial.model;

/**
 * Asks the bill lists to load their first page again, after a bill was handled.
 */
public class FinancialRefreshEvent {
}
