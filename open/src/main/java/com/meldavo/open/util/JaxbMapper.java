/*
 * Builds one JAXBContext for a root type in the constructor and uses it for every conversion to
 * XML text; JAXB failures come out as IllegalStateException.
 */
package com.meldavo.open.util;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * JAXB对象转XML
 */
public class JaxbMapper {

	private JAXBContext jaxbContext;

	public JaxbMapper(Class<?> rootType) {
		try {
			jaxbContext = JAXBContext.newInstance(rootType);
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toXml(Object root) {
		try {
			StringWriter writer = new StringWriter();
			// Each call gets a new Marshaller, because marshallers must not be shared between
			// threads, while the context can be.
			Marshaller marshaller = jaxbContext.createMarshaller();
			// Sets UTF-8 as the encoding named in the XML declaration.
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.marshal(root, writer);
			return writer.toString();
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}
}
