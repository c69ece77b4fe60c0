/*
 * Builds a zip in memory with one file at the root and one inside a folder. It stores the zip on
 * disk with zipDatatoFile and unpacks it with upZipFile. It then checks that both files come back
 * with their exact text, so the folder has to be created during extraction. An empty byte array
 * must make zipDatatoFile return false.
 */
package com.brinedor.comlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {

    /**
     * JUnit gives each run a fresh directory and deletes it afterwards, so neither the zip nor its
     * output outlives the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadedPackageIsStoredAndUnpackedWithItsFolders() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("conf.json"));
        zip.write("{\"themeId\":7}".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("img/bg.txt"));
        zip.write("background".getBytes("UTF-8"));
        // Closing finishes the last entry and writes the zip's central directory; only after this
        // is the byte array a complete archive.
        zip.close();

        File zipFile = new File(tmp.getRoot(), "theme.zip");
        assertTrue(ZipUtil.zipDatatoFile(bytes.toByteArray(), zipFile.getPath()));
        File out = new File(tmp.getRoot(), "theme7");
        // The theme7 folder does not exist beforehand, so upZipFile must create it and the img
        // folder below it.
        ZipUtil.upZipFile(zipFile, out.getPath());

        assertEquals("{\"themeId\":7}", new String(Files.readAllBytes(new File(out, "conf.json").toPath()), "UTF-8"));
        assertEquals("background", new String(Files.readAllBytes(new File(out, "img/bg.txt").toPath()), "UTF-8"));
        assertFalse(ZipUtil.zipDatatoFile(new byte[0], new File(tmp.getRoot(), "empty.zip").getPath()));
    }
}
