/********************************************************************************
 * Camera : stand-in for the LPR cameras (a device), not rebuilt here
 ********************************************************************************
 * Start : java stubs/Camera.java PLATE...
 * Sends to 127.0.0.1:7050 one status message (STX 0000 ETX), then one plate
 * reading for each plate given, then prints each command that arrives on
 * UDP 7051 until it is stopped.
 *******************************************************************************/
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class Camera {

	public static void main(String args[]) throws Exception {
		DatagramSocket socket = new DatagramSocket(7051);
		send(socket, "\u00020000\u0003");
		for (String plate : args) {
			// STX, header, plate left-justified in 37 characters, 3 characters, BRN, ETX
			send(socket, "\u000201" + String.format("%-37s", plate) + "000BRN\u0003");
		}
		byte[] receiveData = new byte[1024];
		while (true) {
			DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
			socket.receive(receivePacket);
			System.out.println("Command received from " + receivePacket.getAddress().getHostAddress() + " : "
					+ new String(receivePacket.getData(), 0, receivePacket.getLength()));
		}
	}

	static void send(DatagramSocket socket, String msg) throws Exception {
		byte[] sendData = msg.getBytes();
		socket.send(new DatagramPacket(sendData, sendData.length, InetAddress.getByName("127.0.0.1"), 7050));
	}
}
