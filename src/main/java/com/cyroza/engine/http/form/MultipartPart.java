/*
 * Immutable name/value pair that UploadRequest builds from its parameters and added files; the
 * value is stored as a plain Object with no type check.
 */
package com.cyroza.engine.http.form;

/**
 * One part of a multipart body: a name and a value (text, File, byte[] or InputStream).
 */
public final class MultipartPart {

    private final String name;
    private final Object value;

    public MultipartPart(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
