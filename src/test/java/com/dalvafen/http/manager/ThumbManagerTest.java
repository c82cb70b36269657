/*
 * Exercises the ThumbManager singleton's thumbnail store. Putting a second file for the same
 * device and channel replaces the path and deletes the older file. A channel that was never stored
 * gives null. A panorama preload ThumbInfo put by object comes back, flag and all, through the
 * asynchronous lookup, and an existing entry can be deleted.
 */
package com.dalvafen.http.manager;

import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.pojo.device.ThumbInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThumbManagerTest extends HttpTestBase {

    /**
     * Writes four bytes into a file under the app's cache directory, so every thumbnail path
     * points at a real, non-empty file.
     */
    private File picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2});
        }
        return file;
    }

    @Test
    public void thumbnailsAreKeptAndTheOlderPictureDropped() throws Exception {
        ThumbManager manager = ThumbManager.instance();
        File first = picture("first.jpg");
        File second = picture("second.jpg");

        manager.putThumb("dev1", 0, first.getAbsolutePath());
        assertEquals(first.getAbsolutePath(), manager.getThumb("dev1", 0).getPath());
        // Same key and channel as before: the path is replaced and, as the next checks show, the
        // first file is removed from disk.
        manager.putThumb("dev1", 0, second.getAbsolutePath());
        assertEquals(second.getAbsolutePath(), manager.getThumb("dev1", 0).getPath());
        assertFalse(first.exists());
        // Only channel 0 of dev1 was stored, so channel 1 has no entry.
        assertNull(manager.getThumb("dev1", 1));

        // a panorama preload picture is kept on the phone (the local store) with its size
        ThumbInfo preload = new ThumbInfo();
        preload.setKey("dev2");
        preload.setChannel(0);
        preload.setPath(picture("pano.jpg").getAbsolutePath());
        preload.setTime(1000);
        preload.setPanoramaPreload(true);
        manager.putThumb(preload);
        // One-element arrays let the anonymous callback hand its results back, since a local
        // captured by an inner class must be effectively final.
        final ThumbInfo[] found = new ThumbInfo[1];
        final boolean[] done = new boolean[1];
        manager.getThumb("dev2", 0, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo info) {
                found[0] = info;
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 5000;
        // Calls idleMain until the callback has run, for at most five seconds; done then tells a
        // delivered answer from a timeout.
        while (!done[0] && System.currentTimeMillis() < end) {
            idleMain();
        }
        assertTrue(done[0]);
        assertEquals(preload.getPath(), found[0].getPath());
        assertTrue(found[0].isPanoramaPreload());
        // Deleting the entry still held for dev1 channel 0 reports true.
        assertTrue(manager.deleteThumb("dev1", 0));
    }
}
