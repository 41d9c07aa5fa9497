package com.ixlelia.lite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * A stand-in for the outside word service that ClientActivity posts to
 * (http://service.example/spinamer/DoctorService/addNote), which cannot be had here. Plain JDK
 * (com.sun.net.httpserver), on 127.0.0.1 only: the app reaches it through the JVM's proxy
 * properties -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so SERVER_URL stays as written.
 *
 * POST /spinamer/DoctorService/addNote: the form body as received (word, mean, sentence, name) is
 * appended as one line to the notes file, and the answer is the number of notes the file holds.
 *
 * Alone: java stubs/com/ixlelia/lite/WordServiceStub.java [port] [notes file]
 * (defaults 18089 and target/word-service-notes.txt).
 */
public class WordServiceStub {

	public static final File NOTES = new File("target/word-service-notes.txt");

	public static HttpServer start(int port, final File notes) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/spinamer/DoctorService/addNote", (HttpExchange ex) -> {
			byte[] answer;
			int status = 200;
			if (!"POST".equals(ex.getRequestMethod())) {
				status = 405;
				answer = "POST only".getBytes(StandardCharsets.UTF_8);
			} else {
				String note = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				answer = Integer.toString(keep(notes, note)).getBytes(StandardCharsets.UTF_8);
			}
			ex.sendResponseHeaders(status, answer.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		return server;
	}

	/** Appends the note as one line and returns how many notes the file now holds. */
	private static synchronized int keep(File notes, String note) throws IOException {
		if (notes.getParentFile() != null)
			notes.getParentFile().mkdirs();
		Files.write(notes.toPath(), (note + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return Files.readAllLines(notes.toPath(), StandardCharsets.UTF_8).size();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
		File notes = args.length > 1 ? new File(args[1]) : NOTES;
		start(port, notes);
		System.out.println("Word service stand-in on 127.0.0.1:" + port + ", notes in " + notes.getAbsolutePath());
	}
}
