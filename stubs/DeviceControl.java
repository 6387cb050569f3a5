/********************************************************************************
 * DeviceControl : stand-in for the local DeviceControl server (a server that
 * commands other machines), not rebuilt here
 ********************************************************************************
 * Start : java stubs/DeviceControl.java
 * Listens on 127.0.0.1:80, prints the method and URI of each request and
 * answers 200.
 *******************************************************************************/
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class DeviceControl {

	public static void main(String args[]) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("DeviceControl stand-in listening on 127.0.0.1:80 ...");
	}
}
