/*
 * Hash filter for one scan: the constructor initialises AVLA, prepare() keeps the non-empty MD5 of
 * each given path, and query(hash) asks SecurityFacade for a verdict only for hashes in that set.
 * prepare() must run before query; otherwise every query answers null.
 */
package com.cyroza.engine.scan.lookup;

import android.content.Context;

import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.security.facade.SecurityFacade;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hash lookup for the APKs of one scan: prepare() hashes the given paths, query(hash) answers for
 * a prepared hash from the signature library.
 */
public final class ApkScanner {

    private final List paths;
    private final Set<String> hashes = new HashSet<String>();

    public ApkScanner(Context context, List paths) {
        this.paths = paths;
        AVLA.getInstance().init(context);
    }

    public void prepare() {
        hashes.clear();
        for (Object path : paths) {
            if (path != null) {
                // Null entries are skipped, and an empty digest is not stored.
                String md5 = AVLA.getInstance().getFileMD5(path.toString(), 32);
                if (md5.length() > 0) {
                    hashes.add(md5);
                }
            }
        }
    }

    /** Null for a hash that was not prepared. */
    public Result query(String hash) {
        // Membership is an exact string match, so the hash must be in the same form that
        // getFileMD5 produced.
        if (hash == null || !hashes.contains(hash)) {
            return null;
        }
        AvAppInfo probe = new AvAppInfo();
        probe.setHash(hash);
        Result result = new Result();
        // A matching hash gives the threat name set on the probe, and any other outcome gives "".
        // This method always sets stored to false.
        result.name = SecurityFacade.scan(probe) ? probe.getVirusName() : "";
        result.stored = false;
        return result;
    }
}
