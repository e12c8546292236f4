package com.teltario.robotframework.API.results;

/**
 * A learned IR signal.
 */
public class ConsumerIrLearnResult {
}
