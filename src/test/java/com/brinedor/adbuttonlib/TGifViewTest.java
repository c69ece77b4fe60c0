package com.brinedor.adbuttonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TGifViewTest {

    /** A 1x1 frame shown for the given hundredths of a second. */
    private static void frame(ByteArrayOutputStream gif, int delay) {
        gif.write(new byte[]{0x21, (byte) 0xF9, 4, 0, (byte) delay, 0, 0, 0}, 0, 8);
        gif.write(new byte[]{0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0}, 0, 10);
        gif.write(new byte[]{2, 2, 0x44, 1, 0}, 0, 5);
    }

    @Test
    public void gifBytesDecodeIntoFramesWithTheirDelays() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        byte[] head = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        gif.write(head, 0, head.length);
        frame(gif, 10);
        frame(gif, 25);
        gif.write(0x3B);

        TGifView view = new TGifView(RuntimeEnvironment.getApplication());
        view.setGifImage(gif.toByteArray());
        view.gifDecoder.join(5000);

        assertEquals(2, view.gifDecoder.getFrameCount());
        assertEquals(100, view.gifDecoder.getFrameNode(0).delay);
        assertEquals(250, view.gifDecoder.getFrameNode(1).delay);
        assertEquals(1, view.gifDecoder.getFrame(1).getWidth());

        // the view plays on from the first frame after the last; unlooped, the last frame stays
        GifDecoderThread decoder = view.gifDecoder;
        assertSame(decoder.getFrameNode(0), decoder.getNextFrame());
        assertSame(decoder.getFrameNode(1), decoder.getNextFrame());
        assertSame(decoder.getFrameNode(0), decoder.getNextFrame());
        decoder.getNextFrame();
        decoder.setLooping(false);
        assertSame(decoder.getFrameNode(1), decoder.getNextFrame());
    }
}
