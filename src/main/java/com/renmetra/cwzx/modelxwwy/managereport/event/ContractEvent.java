/*
 * Carries a contract search's year and typed text as public fields between sender and receiver.
 */
package com.renmetra.cwzx.modelxwwy.managereport.event;

/**
 * A contract search: the year picked and the text typed.
 */
public class ContractEvent {
    public String year;
    public String searchContent;
}
