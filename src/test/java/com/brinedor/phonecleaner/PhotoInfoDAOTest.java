package com.brinedor.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo-hash store (photopx.db) that photo clean reads: save, look up, delete. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInfoDAOTest {

    @Test
    public void savesLooksUpAndDeletesPhotoHashes() {
        PhotoInfoDAO dao = new PhotoInfoDAO(RuntimeEnvironment.getApplication());
        assertEquals("", dao.getPxInfo("/sdcard/DCIM/a.jpg"));
        assertTrue(dao.savePxInfo("/sdcard/DCIM/a.jpg", "0f0f0f0f"));
        assertEquals("0f0f0f0f", dao.getPxInfo("/sdcard/DCIM/a.jpg"));
        assertEquals("", dao.getPxInfo(""));
        assertTrue(dao.deletePxInfo("/sdcard/DCIM/a.jpg"));
        assertFalse(dao.deletePxInfo("/sdcard/DCIM/a.jpg"));
        assertEquals("", dao.getPxInfo("/sdcard/DCIM/a.jpg"));
    }
}
