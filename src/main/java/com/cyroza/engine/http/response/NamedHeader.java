package com.cyroza.engine.http.response;

public final class NamedHeader implements Header2 {

    String name;

    String value;

    public NamedHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final String getValue() {
        // A missing header reads as an empty string, never null.
        return this.value == null ? "" : this.value;
    }
}
