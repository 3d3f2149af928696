package com.brarano.app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

public class PingUtils {

	/**
	 * Pings the host of the given url and returns the average round trip time,
	 * or -1 on failure.
	 */
	public static int getPingDelay(String url, int count, int timeout) {
		// A url without a parseable host, such as a bare path, gives -1 before any process is
		// started.
		String host = extractHost(url);
		if (host == null)
			return -1;
		String command = buildPingCommand(count, timeout, host);
		String ping_ret = runCommand(command);
		if (ping_ret != null) {
			try {
				// skip "min/avg/max/mdev = " and take the avg value
				int idx = ping_ret.indexOf("min/avg/max/mdev");
				// 19 is the length of "min/avg/max/mdev = ", so for "min/avg/max/mdev =
				// 10.1/20.6/30.2/1.0 ms" the next split gives "20.6" at index 1, which rounds to
				// 21.
				ping_ret = ping_ret.substring(idx + 19);
				String[] ns = ping_ret.split("/");
				String avg = ns[1];
				float f = Float.valueOf(avg);
				return Math.round(f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	/**
	 * Runs the command and returns its standard output, or null on I/O error.
	 */
	private static String runCommand(String command) {
		Process process = null;
		try {
			// Output is read to the end before destroy in finally, so a long-running ping blocks
			// this call until the -w timeout.
			process = Runtime.getRuntime().exec(command);
			InputStream is = process.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			StringBuilder output = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				output.append(line);
				output.append('\n');
			}
			reader.close();
			is.close();
			return output.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return null;
	}

	/**
	 * Returns the host part of the url, or null if it cannot be parsed.
	 */
	private static String extractHost(String url) {
		String host = null;
		try {
			URI uri = URI.create(url);
			host = uri.getHost();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return host;
	}

	private static String buildPingCommand(int count, int timeout, String host) {
		return "/system/bin/ping -c " + count + " -w " + timeout + " " + host;
	}
}
