package BrivoTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrevex.service.Service;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UDP_ReceiverTest {

	static final PrintStream console = System.out;
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static final BlockingQueue<URI> requests = new LinkedBlockingQueue<>();
	static HttpServer deviceControl;
	static int port;

	@BeforeClass
	public static void start() throws Exception {
		deviceControl = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		deviceControl.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		deviceControl.start();
		try (DatagramSocket spare = new DatagramSocket(0)) {
			port = spare.getLocalPort();
		}
		System.setOut(new PrintStream(out, true));
		Thread listener = new Thread(() -> {
			try {
				UDP_Receiver.ReceiveLpnListner(port);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		listener.setDaemon(true);
		listener.start();
		for (int i = 0; i < 200 && !out.toString().contains("Waiting (" + port + ")"); i++) {
			Thread.sleep(50);
		}
	}

	@AfterClass
	public static void stop() {
		System.setOut(console);
		deviceControl.stop(0);
	}

	static void send(String msg) throws Exception {
		try (DatagramSocket camera = new DatagramSocket()) {
			camera.send(new DatagramPacket(msg.getBytes(), msg.length(), InetAddress.getByName("127.0.0.1"), port));
		}
	}

	static String plateReading(String lpn) {
		return "\u000201" + String.format("%-37s", lpn) + "000BRN\u0003";
	}

	@Test
	public void plateReadingIsPushedToDeviceControl() throws Exception {
		for (String lpn : new String[] { "AB123CD", "XY 987", "BRN42" }) {
			send(plateReading(lpn));
			URI request = requests.poll(10, TimeUnit.SECONDS);
			assertEquals(out.toString(), "/6/4711/DeviceControl/lpn_triggered", request.getPath());
			assertTrue(request.getQuery(), request.getQuery()
					.matches("lpn=" + lpn + "&date=\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d&deviceid=XXX"));
		}
	}

	@Test
	public void statusMessageIsReportedAndPushesNothing() throws Exception {
		send(plateReading("ST0"));
		requests.poll(10, TimeUnit.SECONDS);
		// A long message without plate, shorter than the last one, then a status
		send("\u000201" + String.format("%-37s", "") + "\u0003");
		send("\u00020000\u0003");
		send(plateReading("ST1"));
		// Messages are handled in order: the next push must be the plate's
		URI request = requests.poll(10, TimeUnit.SECONDS);
		assertTrue(out.toString(), request.getQuery().startsWith("lpn=ST1&"));
		assertTrue(out.toString(), out.toString().contains("127.0.0.1 status : OK !"));
	}

	@Test
	public void deviceIdFollowsCameraAddress() {
		ReceiverThread receiver = new ReceiverThread();
		assertEquals("101", receiver.GetDeviceId("10.80.1.215"));
		assertEquals("201", receiver.GetDeviceId("10.80.1.221"));
		assertEquals("XXX", receiver.GetDeviceId("127.0.0.1"));
	}

	@Test
	public void unreachableServerGivesNullInsteadOfStoppingTheReceiver() {
		assertNull(Service.sendHTTPSRequest("GET", "HTTP", "127.0.0.1", "1", "6", "4711", "DeviceControl",
				"lpn_triggered?lpn=AB123CD", null));
	}
}
