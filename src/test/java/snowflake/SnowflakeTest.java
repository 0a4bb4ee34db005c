/*
 * Starts a client pointed at a loopback broker socket, sends a SOCKS5 connect through port 9067,
 * and passes if the broker receives a POST /client and the client then stops.
 */
package snowflake;

import java.net.*;

public class SnowflakeTest {
  public static void main(String[] args) throws Exception {
    // Port 0 picks a free port, and the timeout makes accept fail instead of hanging.
    var broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    broker.setSoTimeout(60000);
    var client = Snowflake.newClient("http://127.0.0.1:" + broker.getLocalPort(), "stun:127.0.0.1", "", "", "", "target/log");
    client.start();
    boolean ok = client.isRunning();
    var socks = new Socket("127.0.0.1", 9067);
    // Greeting: version 5 with one method, no authentication.
    socks.getOutputStream().write(new byte[] {5, 1, 0});
    socks.getInputStream().readNBytes(2);
    socks.getOutputStream().write(new byte[] {5, 1, 0, 1, 127, 0, 0, 1, 0, 80});
    ok &= new String(broker.accept().getInputStream().readNBytes(12)).equals("POST /client");
    client.stop();
    ok &= !client.isRunning();
    System.out.println((ok ? "1 passed, 0" : "0 passed, 1") + " failed");
    System.exit(ok ? 0 : 1);
  }
}
