/*
 * Wraps any XmlElement behind the read-only namespace-aware API; reads come from the wrapped
 * element, and each child or parent it returns is wrapped in a new view of the same kind. When the
 * wrapped element also implements XmlElementNS, namespace reads go through that interface.
 * Otherwise they fall back to the plain name-based methods and answer only for a null namespace
 * URI.
 */
package com.raltetor.px.impl.common.xmldata.ref;

import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.px.internal.common.xmldata.AbstractElementNS;
import com.raltetor.px.internal.common.xmldata.XmlQNameBase;

/**
 * A read-only view of an element.  Every read answers as the element does, and the children and
 * the parent come back as read-only views too, so nothing reached through it can be edited.
 * <br><br>
 * An element that is not namespace aware has no namespace URL and no prefix: its attributes and
 * children are found by a null namespace only.
 */
public class XmlUnmodifiableElement extends AbstractElementNS
{
    private XmlElement element;
    /**
     * Holds the same object as element when it is namespace aware, and null otherwise; the
     * fallbacks below test this field.
     */
    private XmlElementNS elementNS;

    public XmlUnmodifiableElement(XmlElement element)
    {
        this.element = element;
        if (element instanceof XmlElementNS)
            this.elementNS = (XmlElementNS)element;
    }

    public XmlUnmodifiableElement(XmlElementNS element)
    {
        // The cast selects the XmlElement constructor; without it, this call would name this same
        // constructor.
        this((XmlElement)element);
    }

    @Override
    public String getName()
    {
        return element.getName();
    }

    @Override
    public String getValue()
    {
        return element.getValue();
    }

    @Override
    public String getNamespaceURL()
    {
        return elementNS == null ? null : elementNS.getNamespaceURL();
    }

    @Override
    public String getPrefix()
    {
        return elementNS == null ? null : elementNS.getPrefix();
    }

    @Override
    public String getAttribute(String name)
    {
        return element.getAttribute(name);
    }

    @Override
    public boolean hasAttribute(String name)
    {
        return element.hasAttribute(name);
    }

    @Override
    public String getAttribute(String localName, String nsUri)
    {
        if (elementNS != null)
            return elementNS.getAttribute(localName, nsUri);
        // Without namespace support, only a null URI is answered, by plain name; any other URI
        // gives null.
        return nsUri == null ? element.getAttribute(localName) : null;
    }

    @Override
    public boolean hasAttribute(String localName, String nsUri)
    {
        if (elementNS != null)
            return elementNS.hasAttribute(localName, nsUri);
        return nsUri == null && element.hasAttribute(localName);
    }

    @Override
    public String[] getAttributeNames()
    {
        return element.getAttributeNames();
    }

    @Override
    public XmlQName[] getAttributeQNames()
    {
        if (elementNS != null)
            return elementNS.getAttributeQNames();
        // Each plain attribute name becomes one XmlQNameBase, built from the name alone.
        String[] names = element.getAttributeNames();
        XmlQName[] qnames = new XmlQName[names.length];
        for (int i = 0; i < names.length; i++)
            qnames[i] = new XmlQNameBase(names[i]);
        return qnames;
    }

    @Override
    public XmlElementNS[] getChildElementsNS()
    {
        return wrap(element.getChildElements());
    }

    @Override
    public XmlElementNS[] getChildElementsNS(String name)
    {
        return wrap(element.getChildElements(name));
    }

    @Override
    public XmlElementNS[] getChildElements(String localName, String nsUri)
    {
        if (elementNS != null)
            return wrap(elementNS.getChildElements(localName, nsUri));
        // For a plain element, a null URI falls back to the name lookup, whose results are already
        // wrapped; any other URI gives an empty array.
        return nsUri == null ? getChildElementsNS(localName) : new XmlElementNS[0];
    }

    @Override
    public XmlElementNS getChildElementNS(String name)
    {
        return wrap(element.getChildElement(name));
    }

    @Override
    public XmlElementNS getChildElement(String localName, String nsUri)
    {
        if (elementNS != null)
            return wrap(elementNS.getChildElement(localName, nsUri));
        return nsUri == null ? getChildElementNS(localName) : null;
    }

    @Override
    public XmlElementNS getParentElementNS()
    {
        // The parent is wrapped too, so no edit path leads out through it; a root gives null.
        return wrap(element.getParentElement());
    }

    private static XmlElementNS wrap(XmlElement element)
    {
        // Every call builds a new view, so two views of one element are not the same object.
        return element == null ? null : new XmlUnmodifiableElement(element);
    }

    private static XmlElementNS[] wrap(XmlElement[] elements)
    {
        XmlElementNS[] views = new XmlElementNS[elements.length];
        for (int i = 0; i < views.length; i++)
            views[i] = wrap(elements[i]);
        return views;
    }
}
