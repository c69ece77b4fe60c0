/*
 * Contract for an object that can render itself as a single log line through serialize().
 */
package com.cyroza.engine.log.event;

/**
 * An event written to the engine's log files as one line.
 */
public interface LogEvent {

    String serialize();
}
