package com.cyroza.engine.security;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for AVLA, the wrapper of the engine's native scanner library (not available here).
 * It owns the signature library the engine scans with: the copy an update installed under the
 * app's files ("avl/virus.sig"), else the one shipped as the asset "avl/virus.sig". Its first
 * line is "version=..."; each further line is "md5=threat name". It also hashes files.
 */
public final class AVLA {

    private static final String SIG_LIB = "avl/virus.sig";

    private static final AVLA INSTANCE = new AVLA();

    private Context context;

    private AVLA() {
    }

    public static AVLA getInstance() {
        return INSTANCE;
    }

    /** Gives the library the app context it reads its files with. */
    public synchronized void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
    }

    /** Where an update installs the signature library. */
    public synchronized File getSigLibFile() {
        return context == null ? null : new File(context.getFilesDir(), SIG_LIB);
    }

    /** Opens the signature library in use: the installed one, else the shipped asset. */
    public synchronized InputStream openSigLib() throws IOException {
        if (context == null) {
            throw new IOException("AVLA not initialised");
        }
        File installed = getSigLibFile();
        if (installed.isFile()) {
            return new FileInputStream(installed);
        }
        return context.getAssets().open(SIG_LIB);
    }

    /** The version line of the signature library in use, or "" when there is none. */
    public String getSigLibVersion() {
        InputStream in = null;
        try {
            in = openSigLib();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line = reader.readLine();
            if (line != null && line.startsWith("version=")) {
                return line.substring("version=".length()).trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Lower-case hex MD5 of the file, cut to its first n characters (32 for the whole digest);
     * "" when the file cannot be read.
     */
    public String getFileMD5(String path, int n) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return n > 0 && n < hex.length() ? hex.substring(0, n) : hex.toString();
        } catch (IOException e) {
            return "";
        } catch (NoSuchAlgorithmException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
