/*
 * Two stateless static helpers for a zip package. zipDatatoFile writes bytes held in memory to a
 * file, and upZipFile extracts an archive on disk into a folder, creating folders as needed. The
 * first can produce the file that the second reads.
 */
package com.brinedor.comlib.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Zip package helpers: store a downloaded package and unpack it into a folder.
 */
public class ZipUtil {

    /**
     * Writes the package bytes to filePath (replacing its content). Returns false when there is
     * nothing to write or the file cannot be written.
     */
    public static boolean zipDatatoFile(byte[] data, String filePath) {
        // Null and empty arrays are refused before any stream is opened, so an existing file at
        // filePath is left untouched.
        if (data == null || data.length == 0) {
            return false;
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so a shorter package leaves no tail of
            // an older one behind.
            out = new BufferedOutputStream(new FileOutputStream(filePath));
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Open and write failures are only printed; the caller sees just false.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Unpacks every entry of zipFile under folderPath, keeping the entries' folders.
     */
    public static void upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        try {
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // Canonical paths resolve '..' parts, so an entry named like ../x lands outside
                // base. The check below then throws, which ends the whole extraction and leaves
                // files written so far in place.
                String base = folder.getCanonicalPath();
                String dest = target.getCanonicalPath();
                // Appending File.separator keeps a sibling folder such as out2 from passing as a
                // child of out.
                if (!dest.equals(base) && !dest.startsWith(base + File.separator)) {
                    throw new ZipException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zf.getInputStream(entry);
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int len;
                    // One 8 KB buffer is reused for every entry, and each read copies only the len
                    // bytes it filled.
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zf.close();
        }
    }
}
