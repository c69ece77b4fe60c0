/*
 * Callback interface that receives a LogEvent through applyConfig.
 */
package com.cyroza.engine.log;

import com.cyroza.engine.log.event.LogEvent;

public interface LogConfigListener {

    public void applyConfig(LogEvent logEvent);
}
