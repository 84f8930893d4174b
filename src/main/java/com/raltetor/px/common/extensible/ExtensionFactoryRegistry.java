/*
 * Keeps the factories that build ExtensionService objects in a two-level static registry: a global
 * default, and, for each namespace, a default plus factories keyed by delegate name.
 * registerFactory writes to it and returns whatever it displaced, while lookupFactory resolves the
 * delegate factory first, then the namespace default, then the global default. Passing null as the
 * factory removes an entry, and a namespace whose registry then holds nothing is dropped from the
 * map.
 */
package com.raltetor.px.common.extensible;

import com.raltetor.PlatformExpress.common.log.PxLog;

import java.util.HashMap;
import java.util.Map;

public class ExtensionFactoryRegistry 
{
  private static ExtensionServiceFactory globalDefaultFactory = null;
  /**
   * Created lazily on the first namespaced registration; while it is null, lookupFactory finds no
   * namespace and goes straight to the global default.
   */
  private static Map<String,ExtensionFactoryRegistry> registries = null;
  private ExtensionServiceFactory defaultFactory = null;
  private Map<String,ExtensionServiceFactory> factories = null;
  private static int[] flags;
  
  
  static
  {
    if (flags != null)
      flags = new int[2];
  }
  
  /**
   * Example: registerFactory("ns", null, f) replaces the namespace default for ns and returns the
   * previous one or null, while registerFactory(null, x, f) ignores x and replaces the global
   * default.
   */
  public static ExtensionServiceFactory registerFactory(String namespace, 
    String delegateName, ExtensionServiceFactory newFactory)
  {
    ExtensionServiceFactory oldFactory = null;
    if (namespace == null)
    {
      oldFactory = globalDefaultFactory;
      globalDefaultFactory = newFactory;
    }
    else
    {
      if (registries == null)
        registries = new HashMap<String, ExtensionFactoryRegistry>();
      ExtensionFactoryRegistry registry = registries.get(namespace);
      if (registry == null)
      {
        registry = new ExtensionFactoryRegistry();
        registries.put(namespace, registry);
      }
      oldFactory = registry.replaceFactory(delegateName, newFactory);
      // Pruning happens only on removal, so the map never keeps an empty registry; a namespace
      // created just for a null factory is added and then removed here.
      if ((newFactory == null) && registry.isEmpty())
        registries.remove(namespace);
    }
    return oldFactory;
  }

  public static ExtensionServiceFactory registerDefaultFactory(
    ExtensionServiceFactory newFactory)
  {
    return registerFactory(null, null, newFactory);
  }

  /**
   * Package-private; the global default may itself be null, so callers can receive null.
   */
  static ExtensionServiceFactory lookupFactory(String namespace, 
    String delegateName)
  {
    int[] localFlags = getFlags();
    ExtensionFactoryRegistry reg = (registries == null) ? null : 
      registries.get(namespace);
    ExtensionServiceFactory factory = (reg == null) ? null : 
      reg.getFactory(delegateName);
    if (factory == null) factory = globalDefaultFactory;
    if (localFlags != null)
      PxLog.log("");
    return factory;
  }

  private ExtensionServiceFactory replaceFactory(String delegateName, 
    ExtensionServiceFactory newFactory)
  {
    ExtensionServiceFactory oldFactory = null;
    if (delegateName == null)
    {
      oldFactory = defaultFactory;
      defaultFactory = newFactory;
    }
    else
    {
      if (factories == null)
        factories = new HashMap<String, ExtensionServiceFactory>();
      if (newFactory == null)
        oldFactory = factories.remove(delegateName);
      else
        oldFactory = factories.put(delegateName, newFactory);
    }
    return oldFactory;
  }

  private boolean isEmpty()
  {
    if (defaultFactory != null)
      return false;
    if ((factories != null) && !factories.isEmpty())
      return false;
    return true;
  }

  /**
   * A null delegateName finds no key, because replaceFactory never stores one, and so falls back
   * to the namespace default.
   */
  private ExtensionServiceFactory getFactory(String delegateName)
  {
    ExtensionServiceFactory factory = (factories == null) ? null : 
      factories.get(delegateName);
    if (factory == null) factory = defaultFactory;
    return factory;
  }
  
  /**
   * Stores the caller's array reference itself, so later changes to that array are seen by
   * getFlags and lookupFactory.
   */
  public static void setFlags(int[] flags)
  {
    ExtensionFactoryRegistry.flags = flags;
  }

  public static int[] getFlags()
  {
    return(flags);
  }
}
