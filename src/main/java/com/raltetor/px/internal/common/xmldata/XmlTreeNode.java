package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.XmlElement;

/**
 * An XML element that keeps its tree data in an XmlTreeStorage.
 * 
 * @see XmlTreeStorage
 * 
 * @category public
 */
public interface XmlTreeNode <T extends XmlTreeNode<T>> extends XmlElement {
	/**
	 * Returns the storage of this node.
	 * 
	 * @return storage of this node.
	 */
	XmlTreeStorage<T> getStorage(); 
}
