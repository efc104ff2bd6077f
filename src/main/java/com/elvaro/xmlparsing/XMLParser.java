package com.elvaro.xmlparsing;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches the locator's XML once and reads pharmacies out of it.
 */
public class XMLParser {

	// Gets the XML over HTTP into a temporary file and gives back that file's URL.
	public URL getXmlFromUrl(URL url) {
		try (InputStream in = url.openStream()) {
			File file = File.createTempFile("mapdata", ".xml");
			file.deleteOnExit();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return file.toURI().toURL();
		} catch (IOException e) {
			Log.e("Error: ", "" + e);
			return null;
		}
	}

	public Document getDomElement(URL xml) {
		try (InputStream in = xml.openStream()) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			Log.e("Error: ", "" + e);
			return null;
		}
	}

	// Text of item's first element with that tag, "" when there is none.
	public String getValue(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		return n.getLength() == 0 ? "" : n.item(0).getTextContent();
	}
}
