/*
 * Loads settings from Config.properties under the working directory into public static fields,
 * which other code reads only after readProperties has run. valueProp opens and parses the file
 * again on every call, so readProperties reads it three times.
 */
package com.renrevex.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class SystemProperties {

	/*****
	 * Public variables
	 ****/
	public static String RacineFolder = System.getProperty("user.dir");
	public static String levelDebug;
	public static String LogFileFolder;
	public static int PortListner;

    /*****
     * Public static void readProperties()
     *  Allows to read the system parameters
     ****/
    public static void readProperties() {
		
		levelDebug = valueProp(RacineFolder + "/Properties/Config.properties", "levelDebug");
		LogFileFolder = valueProp(RacineFolder + "/Properties/Config.properties", "LogFileFolder");
		// Integer.parseInt throws NumberFormatException when the key is absent (null) or not a
		// whole number, so PortListner must be set in the file.
		PortListner = Integer.parseInt(valueProp(RacineFolder + "/Properties/Config.properties", "PortListner"));
	}
	
    /*****
     * Public static String valueProp(String lien, String prop)
     *  Reads one property from a properties file
     ****/
	public static String valueProp(String lien, String prop) {
		Properties p = new Properties();
		FileInputStream MyInputStream = null;
		
		try {
			MyInputStream = new FileInputStream(lien);
		} catch (FileNotFoundException ex) {
			System.out.println("PropertiesFileNotFound " + RacineFolder);
		}
		try {
			p.load(MyInputStream);
		} catch (IOException ex) {
			System.out.println("PropertiesError");
			System.out.println(ex.getMessage());
		}
		// Returns null when the key is not in the file.
		return p.getProperty(prop);
	}
	
}
