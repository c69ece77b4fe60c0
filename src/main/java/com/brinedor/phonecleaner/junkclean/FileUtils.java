package com.brinedor.phonecleaner.junkclean;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * 递归获取文件夹大小
     */
    public static long getFolderSize(File f) {
        long size = 0;
        if (null == f) {
            return size;
        }
        // A plain file returns 0; only the contents of a directory are summed.
        if (f != null && f.isDirectory()) {

            File flist[] = f.listFiles();
            // An empty directory, or one whose listing fails (null), counts as 0.
            if (flist == null || flist.length <= 0)
                return 0;

            for (File file : flist) {
                if (file.isFile()) {
                    size += file.length();
                } else if (file.isDirectory()) {
                    size += getFolderSize(file);
                }
            }
        }

        return size;
    }

    /**
     * 删除文件或目录
     */
    public static void deleteFileOrDir(File fileOrDir) {
        if (fileOrDir.isDirectory()) {
            // isRoot is true, so the directory itself is removed once it is empty.
            deleteContents(fileOrDir, true);
        } else {
            deleteFileAndEmptyParents(fileOrDir);
        }
    }

    /**
     * 删除文件本身和所有空父目录
     */
    public static void deleteFileAndEmptyParents(File f) {

        if (f.exists()) {
            try {
                File p = f.getParentFile();
                f.delete();
                // Deletes parents while they are left empty. An exception, such as a null parent
                // or listing, stops the climb and is only logged.
                if (p.listFiles().length == 0) {
                    deleteFileAndEmptyParents(p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除目录下的所有内容
     */
    public static void deleteContents(File dir, boolean isRoot) {

        if (dir.exists()) {
            try {

                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();

                    for (int i = 0; i < files.length; i++) {
                        deleteContents(files[i], true);
                    }
                }
                // With isRoot false the given directory is kept and only emptied. Nested calls
                // always pass true.
                if (isRoot) {
                    if (dir.isDirectory()) {
                        // A directory is removed only when nothing is left in it, for example when
                        // a child could not be deleted.
                        if (dir.listFiles().length == 0) {
                            dir.delete();
                        }
                    } else {
                        dir.delete();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 格式化单位
     */
    public static String formatSize(long size) {
        // Units are powers of 1024, for example 1536 gives "1.50K".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "M";
        } else {
            return df.format((double) size / 1073741824) + "G";
        }
    }

    /**
     * 格式化单位（使用BigDecimal）
     */
    public static float toScaledFloat(long size) {
        if (size >= 1024 && size < 1048576) {
            // Integer division truncates before scaling, for example 1536 becomes 1, so the result
            // is 1.0.
            size /= 1024;
        } else if (size >= 1048576 && size < 1073741824) {
            size /= 1048576;
        } else if (size >= 1073741824) {
            size /= 1073741824;
        }
        BigDecimal d = new BigDecimal(size);
        return d.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 读取assets中的图片到bitmap
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {

        // A null or empty name returns null without touching assets.
        if (filename == null || filename.length() == 0) {
            return null;
        }
        Bitmap bitmap = null;
        AssetManager am = context.getAssets();
        InputStream is = null;

        try {
            is = am.open(filename);
            if (null != is) {
                bitmap = BitmapFactory.decodeStream(is);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != is) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 读取本地图片文件到bitmap
     */
    public static Bitmap decodeBitmapFile(String filename) {
        File fReadRes = new File(filename);
        Bitmap bitmap = null;
        BufferedInputStream iBuff = null;

        try {
            if (fReadRes.exists()) {
                iBuff = new BufferedInputStream(new FileInputStream(fReadRes));
                try {
                    // An OutOfMemoryError or decode failure leaves bitmap null, and the stream is
                    // still closed in finally.
                    bitmap = BitmapFactory.decodeStream(iBuff);

                } catch (OutOfMemoryError e) {
                    // 手动GC
                    System.gc();
                } catch (Exception e) {
                    // 解码失败时返回null
                }
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (null != iBuff) {

                try {
                    iBuff.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }

        return bitmap;
    }

    public static boolean copyAsset(Context context
            , String resFileName, String desPath) {

        File fDesPath = new File(desPath);

        // Creates an empty destination file first. If that fails, returns false before any copy.
        if (!fDesPath.exists()) {
            try {
                fDesPath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        boolean isSuccess = false;
        OutputStream mOutAssets = null;
        InputStream mInAssets = null;

        try {
            mOutAssets = new FileOutputStream(desPath);
            mInAssets = context.getAssets().open(resFileName);

            int ch;

            byte[] buffer = new byte[1024];
            ch = mInAssets.read(buffer);
            // Stops when read returns 0 or -1.
            while (ch > 0) {
                mOutAssets.write(buffer, 0, ch);
                ch = mInAssets.read(buffer);
            }

            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Flushed before the input is closed, and the output is closed last.
                if (mOutAssets != null)
                    mOutAssets.flush();
                if (mInAssets != null)
                    mInAssets.close();
                if (mOutAssets != null)
                    mOutAssets.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File fCopy = new File(desPath);
        if (isSuccess && fCopy.exists()) {
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(File mFileRes, String desPath) {
        InputStream mInData = null;
        FileOutputStream mOutChiper = null;
        int readByte = 0;
        try {
            if (mFileRes.exists()) {
                mInData = new FileInputStream(mFileRes);
                mOutChiper = new FileOutputStream(desPath);

                // Copies in 1444-byte chunks until end of stream.
                byte[] buffer = new byte[1444];
                while ((readByte = mInData.read(buffer)) != -1) {
                    mOutChiper.write(buffer, 0, readByte);
                }
                mInData.close();
            } else {
                return false;
            }
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        } finally {
            try {
                if (mOutChiper != null) {
                    mOutChiper.flush();
                }

                if (mInData != null) {
                    mInData.close();
                }

                if (mOutChiper != null) {
                    mOutChiper.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
