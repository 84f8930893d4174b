/*
 * Checks NamespaceMap prefix lookup: a mapped prefix gives its namespace, an unknown prefix gives
 * an empty string, and null is rejected with IllegalArgumentException.
 */
package com.raltetor.px.common.utility;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NamespaceMapTest
{
    @Test
    void mappedPrefixGivesItsNamespace()
    {
        NamespaceMap map = new NamespaceMap();
        map.put("p", "urn:p");
        assertEquals("urn:p", map.getNamespaceURI("p"));
        assertEquals("", map.getNamespaceURI("q"));
        assertThrows(IllegalArgumentException.class, () -> map.getNamespaceURI(null));
    }
}
