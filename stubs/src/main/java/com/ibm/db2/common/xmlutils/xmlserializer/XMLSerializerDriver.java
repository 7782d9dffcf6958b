/* Stand-in for the tool library's XML serializer: hands objects on to java.beans.XMLEncoder and XMLDecoder. */
package com.ibm.db2.common.xmlutils.xmlserializer;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.InputStream;
import java.io.OutputStream;

public class XMLSerializerDriver
{
	public void XMLWrite(Object obj, OutputStream stream) throws Exception
	{
		final Exception[] failure = new Exception[1];
		XMLEncoder encoder = new XMLEncoder(stream);
		encoder.setExceptionListener(new ExceptionListener() {
			public void exceptionThrown(Exception e) {
				if (failure[0] == null)
					failure[0] = e;
			}
		});
		encoder.writeObject(obj);
		encoder.close();
		if (failure[0] != null)
			throw failure[0];
	}

	public Object XMLRead(InputStream stream) throws Exception
	{
		XMLDecoder decoder = new XMLDecoder(stream);
		try {
			return decoder.readObject();
		} finally {
			decoder.close();
		}
	}
}
