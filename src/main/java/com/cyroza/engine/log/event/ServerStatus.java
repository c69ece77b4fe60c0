/*
 * Collects the counters and device details of one scan run and renders them as a single
 * #SERVERSTATUS log line, with fields joined by semicolons in a fixed order. Callers fill it
 * through the setters, call generateStamp if a stamp is wanted, then call serialize, which returns
 * toString. Status is the only value that can be read back.
 */
package com.cyroza.engine.log.event;

import com.cyroza.engine.util.FieldEncoder;
import com.cyroza.engine.util.Md5Util;

public final class ServerStatus implements LogEvent {
    private String androidId;
    private long cleaned;
    private long elapsed;
    private String extra;
    private String fingerprint;
    private String imei;
    private long infected;
    private String model;
    private String osVersion;
    private String packageHash;
    private String sigVersion;
    private long skipped;
    private String stamp;
    private int status;
    private long time;
    private int type;
    private long total;

    @Override
    public final String serialize() {
        return this.toString();
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTimestamp(long time) {
        this.time = time;
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * The stamp is the 16 hex characters from the middle of the MD5 of the current millisecond
     * time, so two calls in the same millisecond give the same stamp. It is kept for the log line
     * and also returned to the caller.
     */
    public final String generateStamp() {
        this.stamp = Md5Util.md5Short(String.valueOf(System.currentTimeMillis()));
        return this.stamp;
    }

    public final void setInfected(long infected) {
        this.infected = infected;
    }

    public final void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public final void setCleaned(long cleaned) {
        this.cleaned = cleaned;
    }

    public final void setSigVersion(String version) {
        this.sigVersion = version;
    }

    public final void setSkipped(long skipped) {
        this.skipped = skipped;
    }

    public final void setOsVersion(String version) {
        this.osVersion = version;
    }

    public final void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setPackageHash(String hash) {
        this.packageHash = hash;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public final String toString() {
        // Fields are positional: tag, seconds, imei, androidId, status, type, fingerprint,
        // sigVersion, osVersion, model, total, infected, cleaned, skipped, elapsed, packageHash,
        // extra, stamp. A new field changes the position of every field after it.
        StringBuffer buffer = new StringBuffer();
        buffer.append("#SERVERSTATUS");
        buffer.append(';');
        buffer.append(this.time / 1000);
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.imei));
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.androidId));
        buffer.append(';');
        buffer.append(this.status);
        buffer.append(';');
        buffer.append(this.type);
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.fingerprint));
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.sigVersion));
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.osVersion));
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.model));
        buffer.append(';');
        buffer.append(this.total);
        buffer.append(';');
        buffer.append(this.infected);
        buffer.append(';');
        buffer.append(this.cleaned);
        buffer.append(';');
        buffer.append(this.skipped);
        buffer.append(';');
        buffer.append(this.elapsed);
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.packageHash));
        buffer.append(';');
        // androidId must be set before this runs. When it equals "00000", the extra field is left
        // empty but its separator is still written, so the stamp stays in the last position.
        if (!this.androidId.equals("00000")) {
            buffer.append(FieldEncoder.encode(this.extra));
        }
        buffer.append(';');
        buffer.append(FieldEncoder.encode(this.stamp));
        return buffer.toString();
    }
}
