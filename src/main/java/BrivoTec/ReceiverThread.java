package BrivoTec;

import com.renrevex.service.Service;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

/********************************************************************************
 * Class ReceiverThread extend Thread
 ********************************************************************************
 * Description : Handles a UDP message received from a device
 *******************************************************************************/
public class ReceiverThread extends Thread {

	/**
	 * Method run contain the core code of this class
	 */
	public void run(DatagramPacket receivePacket) {

		InetAddress IPAddress = receivePacket.getAddress();
		System.out.println("Connection established (" + IPAddress.toString().substring(1) + ")");
		
		// The hex covers the whole receive buffer, not just getLength(), so it can include bytes
		// left over from an earlier, longer datagram.
		String HEXsentence = bytesToHex(receivePacket.getData());
		// Keeps the text up to the last "03". If there is none, lastIndexOf gives -1 and only the
		// first character is kept.
		HEXsentence = HEXsentence.substring(0, HEXsentence.lastIndexOf("03") + 2);

		String TXTsentencebRUT = new String(receivePacket.getData(), 0, receivePacket.getLength());
		String TXTsentence = TXTsentencebRUT.replaceAll("[\\W]", ""); // Erase all characters except letters, digits and underscores
		
		// Long message: may carry a plate reading
		if (HEXsentence.length() >= 60) {
			// The >= 40 check keeps the substring start below from going negative.
			if (TXTsentence.contains("BRN") && TXTsentencebRUT.lastIndexOf("BRN") >= 40) {

				// Get LPN
				String LPN = TXTsentencebRUT.substring(TXTsentencebRUT.lastIndexOf("BRN") - 40,
						TXTsentencebRUT.lastIndexOf("BRN") - 3);

				LPN = LPN.trim();				
				System.out.println(new Date() + "(" + IPAddress.toString().substring(1) + ")" + " - RECEIVED (LPN) : " + LPN);

				// To create a dateout for LPN
				Date date = new Date();
				SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				System.out.println(dt1.format(date));
				// Gives "yyyy-MM-ddTHH:mm:ss" with no time zone.
				String DATE = dt1.format(date).replaceAll(" ", "T");
				
				// Any address not listed in GetDeviceId is sent as "XXX".
				String DEVICE = GetDeviceId(IPAddress.toString().substring(1));

				// Push the LPN reading to the local server
				Service.sendHTTPSRequest("GET", "HTTP", "127.0.0.1", "80","6", "4711", "DeviceControl", "lpn_triggered?lpn=" + LPN
						+ "&date=" + DATE + "&deviceid=" + DEVICE, null);
			}

		}
		// Short status message
		else if ((TXTsentence.length() >= 4) && (TXTsentence.substring(0, 4).equals("0000"))) {

			System.out.println(IPAddress.toString().substring(1) + " status : OK !");
		}

		System.out.println();
	}

	/**
	 * Method get byte array, convert it HEX value and return;
	 * conversion stops after the first 0x03 byte
	 * 
	 * @return HEX value
	 */
	public String bytesToHex(byte[] bytes) {
		final char[] hexArray = "0123456789ABCDEF".toCharArray();
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			// The & 0xFF stops negative bytes from giving a negative index. For example, byte -1
			// becomes 255, which gives "FF".
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
			if (v == 3) {
				break;
			}
		}
		return new String(hexChars);
	}
	
	public String GetDeviceId(String IP)
	{
		if (IP.equals("10.80.1.215"))
		{
			return "101";
		}
		else if (IP.equals("10.80.1.221"))
		{
			return "201";
		}
		else
		{
			return "XXX";
		}
	}
	
}
