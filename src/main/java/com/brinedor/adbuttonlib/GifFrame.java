/*
 * One decoded frame bitmap with its delay in milliseconds, linked to the next frame.
 */
package com.brinedor.adbuttonlib;

import android.graphics.Bitmap;

/**
 * 单帧图像信息，单向图像链表节点
 */
public class GifFrame {
	public Bitmap bitmap;
	public int delay;
	public GifFrame next = null;

	public GifFrame(Bitmap im, int del) {
		bitmap = im;
		delay = del;
	}

}
