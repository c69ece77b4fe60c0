package com.brinedor.adbuttonlib;

import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 解码gif的后台线程，gif图片的解码不能在UI线程中进行，所以用一个后台线程<br>
 * 每次解析完一张图像 ,会回调listener
 */
public class GifDecoderThread extends Thread {

	public static final int STATUS_OK = -1;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;

	private InputStream input;
	private int status;

	public int width; // full image width
	public int height; // full image height
	private boolean hasGlobalTable; // global color table used
	private int globalTableSize; // size of global color table
	private int loopCount = 1; // loop count from the NETSCAPE2.0 extension

	private int[] globalColorTable; // global color table
	private int[] localColorTable; // local color table
	private int[] activeColorTable; // active color table

	private int bgColorIndex; // background color index
	private int bgColor; // background color
	private int savedBgColor; // background color of last frame
	private int pixelAspect; // pixel aspect ratio

	private boolean hasLocalTable; // local color table flag
	private boolean interlaced; // interlace flag
	private int localTableSize; // local color table size

	private int imageLeft; // current frame left edge
	private int imageTop; // current frame top edge
	private int imageWidth; // current frame width
	private int imageHeight; // current frame height
	private int frameWidth; // last frame width
	private int frameHeight; // last frame height
	private int frameLeft; // last frame left edge
	private int frameTop; // last frame top edge

	private Bitmap currentFrame; // current frame bitmap

	private byte[] indexPixels; // decoded indexed pixel data
	private byte[] pixelStack; // LZW decoding working stack
	private byte[] suffix; // LZW decoding suffix table
	private short[] prefix; // LZW decoding prefix table

	private int pendingDisposal; // disposal mode for this frame
	private int disposalMethod; // disposal mode for last frame
	private boolean hasTransparency; // current frame has transparent color index
	private int transparentIndex; // transparent color index
	private int delayTime; // delay in milliseconds

	private GifDecodeListener listener = null;
	private byte[] rawData = null;
	private boolean looping = false;

	public void setLooping(boolean arg) {
		looping = arg;
	}

	private Bitmap previousFrame; // previous frame
	private int frameCount; // frame count
	private GifFrame firstFrame; // first frame in list
	private GifFrame currentNode = null; // current node in frame list
	private boolean started = false;
	private byte[] block = new byte[256];
	private int blockSize = 0;

	/**
	 * 构造函数
	 * 
	 * @param stream
	 *            图像数据输入流
	 * @param listener
	 *            图像解码线程监听器
	 */
	public GifDecoderThread(InputStream stream, GifDecodeListener listener) {
		this.input = stream;
		this.listener = listener;
	}

	/**
	 * 构造函数
	 * 
	 * @param data
	 *            图像输入字节数据
	 * @param listener
	 *            图像解码线程监听器
	 */
	public GifDecoderThread(byte[] data, GifDecodeListener listener) {
		this.rawData = data;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (this.input != null) {
			decodeStream();
		} else if (rawData != null) {
			decodeFromBytes();
		}
	}

	/**
	 * 资源回收，所有关联的bitmap引用被置空，输入流也被close
	 */
	public void recycle() {
		GifFrame frame = this.firstFrame;
		while (frame != null) {
			if (frame.bitmap != null) {
				frame.bitmap = null;
			}
			frame = frame.next;
			this.firstFrame = firstFrame.next;
		}
		if (input != null) {
			try {
				input.close();
			} catch (Exception ex) {
				Crashlytics.logException(ex);
			}
			input = null;
		}
		this.rawData = null;

	}

	/**
	 * 图像帧数
	 * 
	 * @return 帧数
	 */
	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * 获得第一帧图像
	 * 
	 * @return 第一帧bitmap
	 */
	public Bitmap getFirstFrame() {
		return getFrame(0);
	}

	/**
	 * 制作当前帧
	 */
	private void composeFrame() {

		int pass = 1;
		int inc = 8;
		int iline = 0;

		int[] pixels = new int[width * height];
		// 处理帧的前一个内容
		if (disposalMethod > 0) {
			// 恢复到前一帧
			if (disposalMethod == 3) {
				int n = frameCount - 2;
				if (n > 0) {
					previousFrame = getFrame(n - 1);
				} else {
					previousFrame = null;
				}
			}
			if (previousFrame != null) {
				previousFrame.getPixels(pixels, 0, width, 0, 0, width, height);
				if (disposalMethod == 2) {
					int color = savedBgColor;
					if (hasTransparency) {
						color = 0;
					}
					for (int i = 0; i < frameHeight; i++) {
						int row = frameTop + i;
						if (row >= height) {
							break;
						}
						int n1 = row * width;
						int n2 = n1 + Math.min(frameLeft + frameWidth, width);
						for (int k = n1 + frameLeft; k < n2; k++) {
							pixels[k] = color;
						}
					}
				}
			}
		}
		// 处理一帧图像
		for (int i = 0; i < imageHeight; i++) {
			int line;
			if (interlaced) {
				if (iline >= imageHeight) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					default:
						break;
					}
				}
				line = iline;
				iline += inc;
			} else {
				line = i;
			}
			line += imageTop;
			if (line < height) {
				int k = line * width;
				int dx = k + imageLeft; // start of line in dest
				int dlim = dx + imageWidth; // end of dest line
				if ((k + width) < dlim) {
					dlim = k + width; // past dest edge
				}
				int sx = i * imageWidth; // start of line in source
				while (dx < dlim) {
					// map color and insert in destination
					int index = ((int) indexPixels[sx++]) & 0xff;
					int c = activeColorTable[index];
					if (c != 0) {
						pixels[dx] = c;
					}
					dx++;
				}
			}
		}
		currentFrame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
	}

	/**
	 * 获取指定序列的帧
	 * 
	 * @param n
	 * @return
	 */
	public Bitmap getFrame(int n) {
		GifFrame frame = getFrameNode(n);
		if (frame == null)
			return null;
		return frame.bitmap;
	}

	/**
	 * 获取指定序列的帧节点
	 * 
	 * @param n
	 * @return
	 */
	public GifFrame getFrameNode(int n) {
		int i = 0;
		GifFrame frame = firstFrame;
		while (frame != null) {
			if (i == n) {
				return frame;
			} else {
				frame = frame.next;
				i++;
			}
		}
		return null;
	}

	/**
	 * 获取当前节点的下一个节点帧
	 * 
	 * @return
	 */
	public GifFrame getNextFrame() {
		GifFrame frame;
		if (!started) {
			started = true;
			frame = firstFrame;
		} else {
			// 将当前帧移位到下一个帧
			if (status == 0) {
				if (currentNode.next != null)
					currentNode = currentNode.next;
			} else if (currentNode.next != null) {
				currentNode = currentNode.next;
			} else if (looping) {
				currentNode = firstFrame;
			}
			frame = currentNode;
		}
		return frame;
	}

	private int decodeFromBytes() {
		this.input = new ByteArrayInputStream(rawData);
		rawData = null;
		return decodeStream();

	}

	/**
	 * 读取和解码整个流，包括gif的所有帧
	 * 
	 * @return
	 */
	private int decodeStream() {
		resetState();
		if (this.input != null) {
			readHeader();
			if (!isError()) {
				readContents();
				if (frameCount < 0) {
					status = STATUS_FORMAT_ERROR;
					listener.onDecodeFinished(false, -1);
				} else {
					status = STATUS_OK;
					listener.onDecodeFinished(true, -1);
				}
			} else {
				listener.onDecodeFinished(false, -1);
			}
			try {
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
		} else {
			status = STATUS_OPEN_ERROR;
			listener.onDecodeFinished(false, -1);
		}
		return status;
	}

	/**
	 * 解码图像数据
	 */
	private void decodeLzw() {
		int input_code_size = readByte();
		if (input_code_size >= 12) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		// 初始化解码过程
		int nullCode = -1;
		int npix = imageWidth * imageHeight;

		if ((indexPixels == null) || (indexPixels.length < npix)) {
			indexPixels = new byte[npix]; // too small, reallocate
		}
		if (prefix == null) {
			prefix = new short[MAX_STACK_SIZE];
		}
		if (suffix == null) {
			suffix = new byte[MAX_STACK_SIZE];
		}
		if (pixelStack == null) {
			pixelStack = new byte[MAX_STACK_SIZE + 1];
		}
		// 编码参数初始化
		int data_size = input_code_size;
		int clear = 1 << data_size;
		int end_of_information = clear + 1;
		int available = clear + 2;
		int old_code = nullCode;
		int code_size = data_size + 1;
		int code_mask = (1 << code_size) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		// 解码变量初始化
		int datum = 0;
		int bits = 0;
		int count = 0;
		int first = 0;
		int top = 0;
		int pi = 0;
		int bi = 0;

		for (int i = 0; i < npix;) {
			if (top == 0) {
				if (bits < code_size) {
					// 从流中读取
					if (count == 0) {
						count = readBlock();
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (((int) block[bi]) & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				// 获取N位
				int code = datum & code_mask;
				datum >>= code_size;
				bits -= code_size;
				// 解压缩
				if ((code > available) || (code == end_of_information)) {
					break;
				}
				if (code == clear) {
					// 重置
					code_size = data_size + 1;
					code_mask = (1 << code_size) - 1;
					available = clear + 2;
					old_code = nullCode;
					continue;
				}
				if (old_code == nullCode) {
					pixelStack[top++] = suffix[code];
					old_code = code;
					first = code;
					continue;
				}
				int in_code = code;
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = old_code;
				}
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = ((int) suffix[code]) & 0xff;
				// 添加一个新的字符串到表中
				if (available >= MAX_STACK_SIZE) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) old_code;
				suffix[available] = (byte) first;
				available++;
				if (((available & code_mask) == 0) && (available < MAX_STACK_SIZE)) {
					code_size++;
					code_mask += available;
				}
				old_code = in_code;
			}

			// Pop a pixel off the pixel stack.
			top--;
			indexPixels[pi++] = pixelStack[top];
			i++;
		}
		for (int i = pi; i < npix; i++) {
			indexPixels[i] = 0; // clear missing pixels
		}
	}

	/**
	 * 是否解析出现错误
	 */
	private boolean isError() {
		return status != 0;
	}

	/**
	 * 重置参数设置
	 */
	private void resetState() {
		status = 0;
		frameCount = 0;
		firstFrame = null;
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * 读取流中的一个字节
	 * 
	 * @return
	 */
	private int readByte() {
		int curByte = 0;
		try {
			curByte = input.read();
		} catch (Exception e) {
			Crashlytics.logException(e);
			status = 1;
		}
		return curByte;
	}

	/**
	 * 读取块，第一个字节是块的字节大小
	 * 
	 * @return
	 */
	private int readBlock() {
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0) {
			n = readFully(block, blockSize);
			if (n < blockSize) {
				status = 1;
			}
		}
		return n;
	}

	/**
	 * Reads up to length bytes into buffer, going on after short reads until the stream ends;
	 * returns the number read.
	 */
	private int readFully(byte[] buffer, int length) {
		int n = 0;
		try {
			int count = 0;
			while (n < length) {
				count = input.read(buffer, n, length - n);
				if (count == -1) {
					break;
				}
				n += count;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
		return n;
	}

	/**
	 * 读取颜色表，读取n*3个字节数据，同时设置颜色
	 * 
	 * @param ncolors
	 * @return
	 */
	private int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = readFully(c, nbytes);

		if (n < nbytes) {
			status = 1;
		} else {
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = ((int) c[j++]) & 0xff;
				int g = ((int) c[j++]) & 0xff;
				int b = ((int) c[j++]) & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	/**
	 * 读取gif主数据区域
	 */
	private void readContents() {
		// 读取gif的各个块部分
		boolean done = false;
		while (!(done || (isError()))) {
			int code = readByte();
			switch (code) {
			case 0x2C: // 图像分隔行
				readImageDescriptor();
				break;
			case 0x21: // 扩展标识
				code = readByte();
				switch (code) {
				case 0xf9: // 图形控制信息扩展块
					readGraphicControl();
					break;

				case 0xff: // 程序扩展块
					// application extension
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExtension();
					} else {
						skipBlocks(); // don't care
					}
					break;
				default: // 其他标识块，跳过
					skipBlocks();
					break;
				}
				break;
			case 0x3b:
				// 结束gif图像
				done = true;
				break;
			case 0x00:
				// 允许跳过
				break;
			default:
				status = STATUS_FORMAT_ERROR;
				break;
			}
		}
	}

	/**
	 * 读取并处理一个图形控制信息扩展块<br>
	 * 包含一些动画信息，例如透明度和时延 <br>
	 */
	private void readGraphicControl() {
		readByte(); // 块的大小(位掩码域的字节大小)
		int packed = readByte();
		pendingDisposal = (packed & 0x1c) >> 2; // 处理方法
		if (pendingDisposal == 0) {
			pendingDisposal = 1;
		}
		hasTransparency = (packed & 1) != 0; // 是否包含透明的color
		delayTime = readShort() * 10; // 延迟时间，单位百分之一秒
		transparentIndex = readByte(); // 透明颜色索引
		readByte(); // 终结字节块，总是0
	}

	/**
	 * 读取GIF文件头信息，包括版本、屏幕尺寸、颜色列表<br>
	 */
	private void readHeader() {
		String id = ""; // 图像格式类型标识，必须为GIF字符
		int n = readByte();
		id += (char) n;
		n = readByte();
		id += (char) n;
		n = readByte();
		id += (char) n;
		n = readByte();
		id += (char) n;
		n = readByte();
		id += (char) n;
		n = readByte();
		id += (char) n;

		if (!id.startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}

		readLogicalScreen();

		if (hasGlobalTable && !isError()) {
			globalColorTable = readColorTable(globalTableSize);
			if (globalColorTable != null && bgColorIndex >= 0) {
				bgColor = globalColorTable[bgColorIndex];
			}
		}
	}

	/**
	 * 读取图像数据和描述信息
	 */
	private void readImageDescriptor() {
		imageLeft = readShort(); // (sub)图像边界在虚拟屏幕的左位置
		imageTop = readShort(); // (sub)图像边界在虚拟屏幕的顶位置
		imageWidth = readShort(); // 以像素作为单位
		imageHeight = readShort(); // 以像素作为单位
		if (imageLeft < 0 || imageTop < 0 || imageWidth < 0 || imageHeight < 0
				|| (long) imageWidth * imageHeight > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		int packed = readByte();
		hasLocalTable = (packed & 0x80) != 0; // 是否有局部颜色映射表
		interlaced = (packed & 0x40) != 0; // 是否交错存储

		localTableSize = 2 << (packed & 7); // 6-8: 局部彩色表项的个数(2^(需要表项+1))
		if (hasLocalTable) { // 读取局部颜色映射表
			localColorTable = readColorTable(localTableSize);
			activeColorTable = localColorTable;
		} else {
			activeColorTable = globalColorTable; // 使用全局颜色

			if (bgColorIndex == transparentIndex) {
				bgColor = 0;
			}
		}
		if (activeColorTable == null) {
			status = STATUS_FORMAT_ERROR;
		}
		if (isError()) {
			return;
		}
		int save = 0;
		if (hasTransparency && transparentIndex >= 0) {
			save = activeColorTable[transparentIndex];
			activeColorTable[transparentIndex] = 0; // 设置颜色透明
		}
		decodeLzw();

		skipBlocks();

		if (isError()) {
			return;
		}

		frameCount++;
		// create new image to receive frame data
		currentFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

		composeFrame();

		if (firstFrame == null) {
			firstFrame = new GifFrame(currentFrame, delayTime);
			currentNode = firstFrame;
		} else {
			// add node to end of list
			GifFrame f = firstFrame;
			while (f.next != null) {
				f = f.next;
			}
			f.next = new GifFrame(currentFrame, delayTime);
		}

		if (hasTransparency && transparentIndex >= 0) {
			activeColorTable[transparentIndex] = save;
		}
		commitFrame();

		listener.onDecodeFinished(true, frameCount);
	}

	/**
	 * 读取逻辑屏幕的描述
	 */
	private void readLogicalScreen() {
		width = readShort();
		height = readShort();
		if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
		}
		int packed = readByte();
		hasGlobalTable = (packed & 0x80) != 0; // 全局颜色映射表标志
		globalTableSize = 2 << (packed & 7);
		bgColorIndex = readByte();
		pixelAspect = readByte();
	}

	/**
	 * 读取网景扩展模式的图像block<br>
	 * NETSCAPE2.0<br>
	 */
	private void readNetscapeExtension() {
		do {
			readBlock();
			if (block[0] == 1) {
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (int) (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !isError());
	}

	/**
	 * 读取2字节的值
	 * 
	 * @return
	 */
	private int readShort() {
		return (readByte()) | (readByte() << 8);
	}

	/**
	 * 在GIF一帧图像解码完成时进行提交<br>
	 * 就是进行disposalMethod处理方法的提交，并进行一些其他参数的重置
	 */
	private void commitFrame() {
		// 处理处理方法
		disposalMethod = pendingDisposal;

		// 移到下一帧
		frameLeft = imageLeft;
		frameTop = imageTop;
		frameWidth = imageWidth;
		frameHeight = imageHeight;

		// 保留上一帧
		previousFrame = this.currentFrame;

		savedBgColor = bgColor;
		pendingDisposal = 0;
		hasTransparency = false;
		delayTime = 0;
		localColorTable = null;
	}

	/**
	 * 跳过数据块，数据块以字节数组形式进行存储，第一个字节表示本块数据的字节数
	 */
	private void skipBlocks() {
		do {
			readBlock();
		} while ((blockSize > 0) && !isError());
	}

	protected static final int MAX_STACK_SIZE = 4096; // lzw最大编码读取个数
}
