package BrivoTec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import com.renrevex.util.SystemProperties;

/********************************************************************************
 * Class UDP_Sender
 ********************************************************************************
 * Description : Send UDP messages to devices
 *******************************************************************************/
class UDP_Sender {

	public static void main(String args[]) throws Exception {
		String config = SystemProperties.RacineFolder + "/Properties/Config.properties";
		// The message goes out as 38 ASCII characters of hex text, not as 19 decoded bytes.
		SendUPD("02010000001300000040000000010000005103", SystemProperties.valueProp(config, "Device201"), 7051);
		SendUPD("02010000001300000040000000010000005103", SystemProperties.valueProp(config, "Device101"), 7051);
	}

	/**
	 * Method SendUPD sends UDP packet via UDP protocol
	 * 
	 * @param msg
	 *            the message to be sent
	 * @param ip
	 *            the ip address of the device to send UDP message to
	 * @param port
	 *            the listner port of UDP protocol
	 */
	public static void SendUPD(String msg, String ip, int port) throws SocketException, IOException {

		DatagramSocket clientSocket = new DatagramSocket();
		// A missing property gives null here, and getByName(null) resolves to the loopback
		// address.
		InetAddress IPAddress = InetAddress.getByName(ip);
		byte[] sendData = msg.getBytes();
		DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, IPAddress, port);
		System.out.println("Sending(" + msg + ") to " + ip + ":" + port + " ...");
		clientSocket.send(sendPacket);
		// UDP gives no delivery acknowledgement. This only means the datagram was handed to the
		// network stack.
		System.out.println("Sent successfully");
		System.out.println();
	}

}
