package com.renrevex.service;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Service {

    /*****
     * Public static String sendHTTPSRequest(...)
     *  Sends a request to PROTOCOL://HOST:PORT/FIRST/SECOND/SERVICE/REQUEST,
     *  writes the body when there is one, and returns the answer's body (null on failure)
     ****/
	public static String sendHTTPSRequest(String method, String protocol, String host, String port, String first,
			String second, String service, String request, String body) {
		try {
			// Only spaces are escaped, so the request may carry its query: "lpn_triggered?lpn=XY
			// 987" is sent as "lpn_triggered?lpn=XY%20987".
			URL url = new URL(protocol + "://" + host + ":" + port + "/" + first + "/" + second + "/" + service + "/"
					+ request.replace(" ", "%20"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes());
				}
			}
			// Statuses of 400 and up make getInputStream throw, so they also give null.
			return new String(connection.getInputStream().readAllBytes());
		} catch (Exception ex) {
			System.out.println("HTTPRequestError " + method + " " + host + ":" + port);
			System.out.println(ex.getMessage());
			return null;
		}
	}

}
