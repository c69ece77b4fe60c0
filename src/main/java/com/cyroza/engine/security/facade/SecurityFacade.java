package com.cyroza.engine.security.facade;

import com.cyroza.engine.content.AvAppInfo;

/**
 * Static entry points that delegate to a shared {@link ScanEngine}.
 */
public final class SecurityFacade {

    /** Single engine instance shared across all calls. */
    static final ScanEngine engine = new ScanEngine();

    /** Forwards to {@link ScanEngine#refresh()} on the shared engine. */
    public static void refresh() {
        // The engine is created once when the class loads, so refresh state is shared by every
        // caller.
        engine.refresh();
    }

    /** Forwards the app info to the shared engine and returns its result. */
    public static boolean scan(AvAppInfo info) {
        // Scans run on the same engine as refresh, so whatever state it keeps between calls is
        // shared.
        return engine.scan(info);
    }
}
