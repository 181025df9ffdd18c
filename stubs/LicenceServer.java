/*
 * Stand-in for the licence server that LicenceServiceImpl asks, not the real one: an HTTP server on
 * a port of this machine that refuses every licence id, answering 200 with a body other than "1".
 * The program reaches it as its HTTP proxy, so the licence URL stays as it is:
 * -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
 *
 * Start: java stubs/LicenceServer.java 8089
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {

  private static final byte[] REFUSED = "0".getBytes(StandardCharsets.UTF_8);

  public static void main(String[] args) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      System.out.println("refused: " + exchange.getRequestURI());
      exchange.sendResponseHeaders(200, REFUSED.length);
      exchange.getResponseBody().write(REFUSED);
      exchange.close();
    });
    server.start();
  }

}
