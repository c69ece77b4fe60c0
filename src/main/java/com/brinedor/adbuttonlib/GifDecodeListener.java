/*
 * Decoding callback: per-frame progress with a frame count, or -1 when finished.
 */
package com.brinedor.adbuttonlib;

public interface GifDecodeListener {
	void onDecodeFinished(boolean success,int state);
}
