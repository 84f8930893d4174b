/*
 * Tests the static ExtensionFactoryRegistry, which resolves a factory by namespace and delegate
 * name, falling back first to the namespace default and then to a global default. The registry is
 * static state shared across tests, so clear() resets every entry the tests use after each test.
 * The three factories are distinct lambdas that return null; only their identity is checked.
 */
package com.raltetor.px.common.extensible;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExtensionFactoryRegistryTest
{
  private final ExtensionServiceFactory global = (namespace, name, root) -> null;
  private final ExtensionServiceFactory namespaceDefault = (namespace, name, root) -> null;
  private final ExtensionServiceFactory delegate = (namespace, name, root) -> null;

  /**
   * Passing null unregisters, so these calls undo the global default, the namespace default and
   * the "d" entry set by any test.
   */
  @AfterEach
  void clear()
  {
    ExtensionFactoryRegistry.registerDefaultFactory(null);
    ExtensionFactoryRegistry.registerFactory("urn:x", null, null);
    ExtensionFactoryRegistry.registerFactory("urn:x", "d", null);
  }

  @Test
  void factoriesAreFoundByNamespaceAndDelegate()
  {
    // Registration returns the factory it replaced, or null when the slot was empty.
    assertNull(ExtensionFactoryRegistry.registerDefaultFactory(global));
    ExtensionFactoryRegistry.registerFactory("urn:x", null, namespaceDefault);
    assertNull(ExtensionFactoryRegistry.registerFactory("urn:x", "d", delegate));

    // Lookup order: the exact namespace and delegate first, then the namespace default (null
    // delegate) for any other delegate in "urn:x", then the global default for an unknown
    // namespace.
    assertSame(delegate, ExtensionFactoryRegistry.lookupFactory("urn:x", "d"));
    assertSame(namespaceDefault, ExtensionFactoryRegistry.lookupFactory("urn:x", "other"));
    assertSame(global, ExtensionFactoryRegistry.lookupFactory("urn:y", "d"));
  }

  @Test
  void factoriesAreReplacedAndRemoved()
  {
    ExtensionFactoryRegistry.registerDefaultFactory(global);
    ExtensionFactoryRegistry.registerFactory("urn:x", "d", delegate);
    assertSame(delegate, ExtensionFactoryRegistry.registerFactory("urn:x", "d", namespaceDefault));
    assertSame(namespaceDefault, ExtensionFactoryRegistry.lookupFactory("urn:x", "d"));

    assertSame(namespaceDefault, ExtensionFactoryRegistry.registerFactory("urn:x", "d", null));
    assertSame(global, ExtensionFactoryRegistry.lookupFactory("urn:x", "d"));
    assertSame(global, ExtensionFactoryRegistry.registerDefaultFactory(null));
    // With no entries left and no global default, lookup returns null.
    assertNull(ExtensionFactoryRegistry.lookupFactory("urn:x", "d"));
  }

  @Test
  void aNamespaceIsDroppedOnceItHoldsNoFactory() throws Exception
  {
    // Reads the private static registries map by reflection, to see when a namespace entry is
    // dropped.
    Field field = ExtensionFactoryRegistry.class.getDeclaredField("registries");
    field.setAccessible(true);
    ExtensionFactoryRegistry.registerFactory("urn:x", null, namespaceDefault);
    ExtensionFactoryRegistry.registerFactory("urn:x", "d", delegate);

    ExtensionFactoryRegistry.registerFactory("urn:x", "d", null);
    // The namespace default is still registered, so "urn:x" stays. Once that entry goes too, the
    // namespace key is removed.
    assertTrue(((Map<?, ?>)field.get(null)).containsKey("urn:x"));
    ExtensionFactoryRegistry.registerFactory("urn:x", null, null);
    assertFalse(((Map<?, ?>)field.get(null)).containsKey("urn:x"));
  }
}
