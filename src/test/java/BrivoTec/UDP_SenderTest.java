package BrivoTec;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

public class UDP_SenderTest {

	@Test
	public void commandReachesBothConfiguredDevices() throws Exception {
		try (DatagramSocket camera = new DatagramSocket(7051, InetAddress.getByName("127.0.0.1"))) {
			// Makes receive throw after ten seconds if a datagram never arrives.
			camera.setSoTimeout(10000);
			UDP_Sender.main(new String[0]);
			for (int i = 0; i < 2; i++) {
				DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
				camera.receive(packet);
				assertEquals("02010000001300000040000000010000005103",
						new String(packet.getData(), 0, packet.getLength()));
			}
		}
	}
}
