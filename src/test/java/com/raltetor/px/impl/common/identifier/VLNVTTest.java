/*
 * Tests VLNVT identifiers made by VLNVTFactory: equality and hashing by their four parts and type,
 * comparison without the version, pattern matching, and use of VLNT as a hash key. Each factory
 * method fixes the type string, so identifiers with the same four parts but a different type are
 * unequal.
 */
package com.raltetor.px.impl.common.identifier;

import static org.junit.jupiter.api.Assertions.*;

import com.raltetor.PlatformExpress.common.identifier.VLNVT;
import com.raltetor.PlatformExpress.common.identifier.VLNVTFactory;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VLNVTTest
{
	@Test
	void identifiersAreEqualByTheirParts()
	{
		VLNVT cpu = VLNVTFactory.getComponentIdentifier("acme", "lib", "cpu", "1.0");
		VLNVT same = VLNVTFactory.getVLNVTIdentifier("acme", "lib", "cpu", "1.0", "component");

		assertEquals("component", cpu.getType());
		// toString joins the four parts and the type with single spaces.
		assertEquals("acme lib cpu 1.0 component", cpu.toString());
		assertEquals(cpu, same);
		assertEquals(cpu.hashCode(), same.hashCode());
		assertEquals("busDefinition",
			VLNVTFactory.getBusDefinitionIdentifier("acme", "lib", "cpu", "1.0").getType());
		assertNotEquals(cpu, VLNVTFactory.getBusDefinitionIdentifier("acme", "lib", "cpu", "1.0"));
		assertEquals("abstractionDefinition",
			VLNVTFactory.getAbstractionDefIdentifier("acme", "lib", "cpu", "1.0").getType());
	}

	@Test
	void versionsAreEqualOnlyWhenBothOrNeitherAreGiven()
	{
		VLNVT cpu = VLNVTFactory.getComponentIdentifier("acme", "lib", "cpu", "1.0");
		VLNVT unversioned = VLNVTFactory.getComponentIdentifier("acme", "lib", "cpu", null);

		// An identifier with a version is unequal to one without, checked in both directions,
		// while two unversioned identifiers are equal.
		assertNotEquals(cpu, unversioned);
		assertNotEquals(unversioned, cpu);
		assertEquals(unversioned, VLNVTFactory.getComponentIdentifier("acme", "lib", "cpu", null));
		// equalsNoVersion skips the version, so cpu 1.0 matches the unversioned cpu but not gpu.
		assertTrue(((VLNVTImpl)cpu).equalsNoVersion(unversioned));
		assertFalse(((VLNVTImpl)cpu).equalsNoVersion(
			VLNVTFactory.getComponentIdentifier("acme", "lib", "gpu", null)));
	}

	@Test
	void matchesTakesTheOtherIdentifiersPartsAsPatterns()
	{
		VLNVTImpl cpu = (VLNVTImpl)VLNVTFactory.getComponentIdentifier("acme", "lib", "cpu", "1.0");

		// The argument's parts act as regular expressions against this identifier's parts. Here
		// the pattern's null version still allows a match with version 1.0.
		assertTrue(cpu.matches(VLNVTFactory.getComponentIdentifier("ac.*", "lib", "c.u", null)));
		assertTrue(cpu.matches(VLNVTFactory.getComponentIdentifier("acme", "lib", "cpu", "1.0")));
		assertFalse(cpu.matches(VLNVTFactory.getComponentIdentifier("other", "lib", "cpu", null)));
	}

	@Test
	void vlntIsAHashKeyByValue()
	{
		// A new VLNT with the same parts finds the stored entry, so VLNT is equal and hashes alike
		// by value, not by identity.
		Map<VLNT, String> map = new HashMap<VLNT, String>();
		map.put(new VLNT("acme", "lib", "cpu", "component"), "found");
		assertEquals("found", map.get(new VLNT("acme", "lib", "cpu", "component")));
		assertNull(map.get(new VLNT("acme", "lib", "gpu", "component")));
	}
}
