/*
 * Read-only identifier contract for type, vendor, library, name and version, with equality and
 * hashing redeclared.
 */
package com.raltetor.PlatformExpress.common.identifier;

public interface VLNVT
{
    public String getType();
    public String getVendor();
    public String getLibrary();
    public String getName();
    public String getVersion();  
    @Override
    public boolean equals(Object obj);
    @Override
    public int hashCode();
}
