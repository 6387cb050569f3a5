/*
 * Loads the settings with readProperties, checks that PortListner is 7050, and checks that
 * valueProp returns null for a key absent from Config.properties.
 */
package com.renrevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SystemPropertiesTest {

	@Test
	public void shippedSettingsAreRead() {
		SystemProperties.readProperties();
		assertEquals(7050, SystemProperties.PortListner);
		assertNull(SystemProperties.valueProp(SystemProperties.RacineFolder + "/Properties/Config.properties", "NoSuchKey"));
	}
}
