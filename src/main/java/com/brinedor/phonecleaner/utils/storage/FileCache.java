/*
 * Stores objects as separate files in one named folder under the app's internal files directory,
 * and leaves the byte format to a Serializer passed on each call. The constructor works out the
 * folder and creates it once. read and write then build each file path as directory plus "/" plus
 * the given name. Both methods are synchronized on the cache instance, and IOExceptions are only
 * printed as stack traces, never passed to the caller.
 */
package com.brinedor.phonecleaner.utils.storage;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件缓存类，封装文件读写操作机制
 *
 */
public class FileCache extends BaseCache
{

    /**
     * Absolute folder path with no trailing slash, for example .../files/junk for the name "junk".
     */
    protected String directory;

    public FileCache(Context context, String name)
    {
        super();
        this.directory = resolveDirectory(context, name);
    }

    /**
     * Builds the cache directory path under the application's files directory,
     * creating the directory if it does not exist yet.
     */
    protected String resolveDirectory(Context context, String name)
    {
        Context ctx = context.getApplicationContext();
        String path = ctx.getFilesDir().getAbsolutePath() + "/" + name;
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders, so a name such as "a/b" gives a
            // nested folder.
            file.mkdirs();
        }
        return path;
    }

    /**
     * Gets the cache root absolute path.
     *
     * @return Returns the root absolute path.
     *
     */
    public String getDirectory()
    {
        return directory;
    }

    /**
     * Returns null when the file does not exist, when an IOException occurs, or when the
     * serializer itself returns null.
     */
    public synchronized Object read(String name, Serializer serializer)
    {
        File file = new File(directory + "/" + name);
        Object result = null;
        BufferedInputStream ins = null;
        try {
            if (file.exists()) {
                ins = new BufferedInputStream(new FileInputStream(file));
                result = serializer.read(ins);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {}
            }
        }
        return result;
    }

    /**
     * createNewFile makes the file if it is absent, and FileOutputStream then truncates any
     * existing content, so each write replaces the whole file.
     */
    public synchronized void write(String name, Object data, Serializer serializer)
    {
        BufferedOutputStream outs = null;
        File file = new File(directory + "/" + name);
        try {
            file.createNewFile();
            outs = new BufferedOutputStream(new FileOutputStream(file));
            serializer.write(outs, data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e) {}
            }
        }
    }
}
