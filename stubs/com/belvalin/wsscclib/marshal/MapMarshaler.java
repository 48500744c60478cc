/*
 * Stand-in for the MapMarshaler of the maker's wsscclib, which no registry serves:
 * writes a map as XML with the JDK, written from the callers in com.belvalin.cmc.
 */
package com.belvalin.wsscclib.marshal;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class MapMarshaler {

	public String marshal(String rootName, Map<String, Serializable> map) {
		StringWriter out = new StringWriter();
		try {
			XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
			writer.writeStartDocument("UTF-8", "1.0");
			write(writer, rootName, map);
			writer.writeEndDocument();
			writer.close();
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
		return out.toString();
	}

	private void write(XMLStreamWriter writer, String name, Object value) throws XMLStreamException {
		writer.writeStartElement(name);
		if (value instanceof Map) {
			writeEntries(writer, (Map<?, ?>) value);
		} else if (value instanceof List) {
			for (Object item : (List<?>) value) {
				writeEntries(writer, (Map<?, ?>) item);
			}
		} else if (value != null) {
			writer.writeCharacters(value.toString());
		}
		writer.writeEndElement();
	}

	private void writeEntries(XMLStreamWriter writer, Map<?, ?> map) throws XMLStreamException {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			write(writer, String.valueOf(entry.getKey()), entry.getValue());
		}
	}
}
