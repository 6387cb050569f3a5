package BrivoTec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import com.renrevex.util.SystemProperties;

/**
 * Class UDP_Receiver
 */
class UDP_Receiver {

	/**
	 * Method main is the main method for UDP_Receiver class
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String args[]) throws Exception {

		// This must run first. If it does not, PortListner is 0 and the socket binds to a random
		// free port.
		SystemProperties.readProperties();
		ReceiveLpnListner(SystemProperties.PortListner);
	}

	/****************************************************************************
	 * Method ReceiveLpnListner receive UDP message from devices
	 * 
	 * @param port
	 *            indicate the listner port of UDP protocol
	 ***************************************************************************/
	public static void ReceiveLpnListner(int port) throws SocketException, IOException {

		DatagramSocket serverSocket = new DatagramSocket(port);
		// One buffer is reused for every datagram, and datagrams longer than 1024 bytes are cut.
		byte[] receiveData = new byte[1024];

		while (true) {
			System.out.println("Waiting (" + port + ") ...");
			DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
			serverSocket.receive(receivePacket);

			// If there is UDP packet received
			ReceiverThread myThread = new ReceiverThread();
			// This calls the run(DatagramPacket) overload directly. No new thread starts, so the
			// buffer is not overwritten until handling ends.
			myThread.run(receivePacket);
		}
	}
}
