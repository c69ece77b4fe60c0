/*
 * Finds .apk files under external storage by walking directories recursively. Their absolute paths
 * are written one per line to allFile.text in the storage root and also returned. Static helpers
 * delete a directory tree, or delete one file and then each parent folder that it leaves empty.
 */
package com.brinedor.phonecleaner.Software;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileScanner {
    private List<String> foundFiles = new ArrayList<String>();
    public static int maxDepth = 5;

    public List<String> saveApkListToFile() {
        // The walk starts at the storage root with level 0.
        List<String> list = findApkFiles(Environment.getExternalStorageDirectory().getAbsolutePath(), 0);
        String apkList = Environment.getExternalStorageDirectory().getAbsolutePath() + "/allFile.text";
        FileWriter fileWritter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // FileWriter without append replaces the previous list on each call. If writing fails,
            // the error is printed and the full list is still returned.
            fileWritter = new FileWriter(new File(apkList));
            bufferedWriter = new BufferedWriter(fileWritter);
            for (int i = 0; i < list.size(); i++) {
                bufferedWriter.write(list.get(i));
                bufferedWriter.newLine();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWritter != null) {
                    fileWritter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    //dir  文件夹  level 当前递归层数
    public static List<String> findApkFiles(String dir, int level) {
        File mDir = new File(dir);
        List<String> apkFiles = new ArrayList<String>();
        try {
            // listFiles returns null when the path is not a readable directory, and the result is
            // then an empty list.
            File[] allFiles = mDir.listFiles();
            if (allFiles != null) {
                for (File f : allFiles) {
                    if (f.isDirectory()) {
                        // The root is level 0, so subfolders are entered down to level 6. At level
                        // 6, the first subfolder listed ends the loop, and entries listed after
                        // it, including .apk files, are not examined.
                        if (level > 5) {
                            break;
                        }
                        apkFiles.addAll(findApkFiles(f.getAbsolutePath(), level + 1));
                    } else {
                        // The suffix test is case-sensitive and is made on the whole path string.
                        if (f.toString().endsWith(".apk")) {
                            apkFiles.add(f.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return apkFiles;
    }


    public static void deletePath(String path) {
        String path2 = path;
        File file = new File(path2);
        // Directories go to deleteRecursively with deletes true, so the folder itself is removed
        // once it is empty. Single files go to deleteFileAndEmptyParents.
        if (file.isDirectory()) {
            deleteRecursively(file, true);
        } else {
            deleteFileAndEmptyParents(file);
        }
    }

    public static void deleteFileAndEmptyParents(File file) {
        if (file.exists()) {
            try {
                // The parent is taken before the delete, and the method then climbs while each
                // folder is left with no entries. Example: deleting /x/y/a.apk, when y held only
                // that file, removes y and then checks x. A null listing throws and is caught,
                // which ends the climb.
                File e = file.getParentFile();
                file.delete();
                if (e.listFiles().length == 0) {
                    deleteFileAndEmptyParents(e);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void deleteRecursively(File dir, boolean deletes) {
        if (dir.exists()) {
            try {
                if (dir.isDirectory()) {
                    File[] e = dir.listFiles();

                    // Children are deleted depth-first, so a folder can become empty before its
                    // own delete. A child that cannot be deleted keeps its parent in place.
                    for (int i = 0; i < e.length; ++i) {
                        deleteRecursively(e[i], true);
                    }
                }

                // With deletes false, a folder's contents are cleared but the folder itself is
                // kept. A folder is deleted only if it has no entries left.
                if (deletes) {
                    if (!dir.isDirectory()) {
                        dir.delete();
                    } else if (dir.listFiles().length == 0) {
                        dir.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
