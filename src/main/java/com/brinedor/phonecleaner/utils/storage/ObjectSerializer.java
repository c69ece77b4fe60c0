/*
 * Serializer built on standard Java object serialization. read returns null when the stored class
 * cannot be found, and both methods close the stream they are given by closing the object stream
 * that wraps it.
 */
package com.brinedor.phonecleaner.utils.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class ObjectSerializer implements Serializer {

	@Override
	public Object read(InputStream stream) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(stream);
		Object result = null;
		try {
			result = ois.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			ois.close();
		}
		return result;
	}

	@Override
	public void write(OutputStream stream, Object data) throws IOException {
		ObjectOutputStream oos = new ObjectOutputStream(stream);
		oos.writeObject(data);
		oos.close();
	}
    
}
