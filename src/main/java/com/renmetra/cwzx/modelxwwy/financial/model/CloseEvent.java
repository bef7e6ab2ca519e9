package com.renmetra.cwzx.modelxwwy.financial.model;

/**
 * Posted when a bill's detail screen closes after it was handled.
 */
public class CloseEvent {
}
