// Stand-in for the key-device SDK's XML reader: one element with its attributes, text and children.
package com.mividex.transmit.config;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLElement {
    private final Element element;

    public XMLElement(InputStream in) throws IOException {
        try {
            element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private XMLElement(Element element) {
        this.element = element;
    }

    public List<XMLElement> getChildrenByName(String name) {
        List<XMLElement> list = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) {
                list.add(new XMLElement((Element) n));
            }
        }
        return list;
    }

    public XMLElement getChildByName(String name) {
        List<XMLElement> list = getChildrenByName(name);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Null when the attribute is absent. */
    public String getAttribute(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public String getText() {
        return element.getTextContent();
    }
}
