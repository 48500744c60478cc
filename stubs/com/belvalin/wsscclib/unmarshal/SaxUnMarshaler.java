/*
 * Stand-in for the SaxUnMarshaler of the maker's wsscclib, which no registry serves:
 * reads XML with the JDK's SAX parser into maps, written from the callers in com.belvalin.cmc.
 */
package com.belvalin.wsscclib.unmarshal;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class SaxUnMarshaler {
	private final String encoding;

	public SaxUnMarshaler(String encoding) {
		this.encoding = encoding;
	}

	public Object unmarshal(String xml) {
		Handler handler = new Handler();
		try {
			InputSource source = new InputSource(new ByteArrayInputStream(xml.getBytes(encoding)));
			source.setEncoding(encoding);
			SAXParserFactory.newInstance().newSAXParser().parse(source, handler);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return handler.root;
	}

	private static class Element {
		LinkedHashMap<String, Serializable> children = new LinkedHashMap<String, Serializable>();
		StringBuilder text = new StringBuilder();
	}

	private static class Handler extends DefaultHandler {
		private final LinkedList<Element> stack = new LinkedList<Element>();
		private LinkedHashMap<String, Serializable> root;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			stack.push(new Element());
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			stack.peek().text.append(ch, start, length);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void endElement(String uri, String localName, String qName) {
			Element element = stack.pop();
			if (stack.isEmpty()) {
				root = element.children;
				return;
			}
			Serializable value = element.children.isEmpty() ? element.text.toString() : element.children;
			LinkedHashMap<String, Serializable> siblings = stack.peek().children;
			Serializable existing = siblings.get(qName);
			if (existing == null) {
				siblings.put(qName, value);
			} else if (existing instanceof ArrayList) {
				((ArrayList<Serializable>) existing).add(value);
			} else {
				ArrayList<Serializable> list = new ArrayList<Serializable>();
				list.add(existing);
				list.add(value);
				siblings.put(qName, list);
			}
		}
	}
}
