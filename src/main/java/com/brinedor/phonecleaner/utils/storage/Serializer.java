/*
 * Contract that FileCache uses to turn one object into bytes on a stream and back.
 */
package com.brinedor.phonecleaner.utils.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer {

	public void write(OutputStream stream, Object data) throws IOException;
	public Object read(InputStream stream) throws IOException;
}
