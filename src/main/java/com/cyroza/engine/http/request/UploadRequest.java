/*
 * Collects files under field names on top of the inherited form parameters; HttpClient recognises
 * it by its type and sends getParts() as a multipart body.
 */
package com.cyroza.engine.http.request;

import com.cyroza.engine.http.form.MultipartPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A multipart POST: the parameters and the added files become its parts.
 */
public class UploadRequest extends PostRequest {

    private final List<MultipartPart> files = new ArrayList<MultipartPart>();

    public UploadRequest(String url) {
        super(url);
    }

    public void addFile(String name, File file) {
        files.add(new MultipartPart(name, file));
    }

    /**
     * Builds a new list on each call: one part per parameter first, in the map's iteration order,
     * then the files in the order they were added. Example: params {a: 1} plus addFile("f", x)
     * gives [a=1, f=x].
     */
    public List<MultipartPart> getParts() {
        List<MultipartPart> parts = new ArrayList<MultipartPart>();
        for (Object o : getParams().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            parts.add(new MultipartPart(String.valueOf(entry.getKey()), entry.getValue()));
        }
        parts.addAll(files);
        return parts;
    }
}
