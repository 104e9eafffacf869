/*
 * Checks that calling Disconnect on a ManagedConnection that is still connecting stops its connect
 * timer from later reporting an error.
 */
package xaas.sample.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.grpc.ManagedChannel;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ManagedConnectionTest {
    @Test
    void disconnectWhileConnectingShutsTheChannelDown() throws Exception {
        Utils.GetLogger("connection", Harness.temp("connection.log", "").toString());
        // Errors may arrive on another thread, hence a thread-safe list.
        List<String> errors = new CopyOnWriteArrayList<>();
        // The socket accepts TCP connections but never answers, so the connection cannot finish
        // connecting.
        try (ServerSocket silent = new ServerSocket(0)) {
            ManagedConnection connection = ManagedConnection.createBuilder().targetURL("localhost:" + silent.getLocalPort())
                    .connectionTimeout(300).listener(new ManagedConnection.IListener() {
                        public void OnAuthenticateStart() {}
                        public void OnAuthenticated(Token t) {}
                        public void OnAuthenticateError() {}
                        public void OnStart() {}
                        public void OnError(String err) {
                            errors.add(err);
                        }
                        public void OnConnected(ManagedChannel c, Token t) {}
                        public void OnDisconnected() {}
                    }).build();
            connection.Disconnect();
            // Still connecting, the connect timer would report a time-out after 300 ms.
            Thread.sleep(1000);
            assertEquals(List.of(), errors);
        }
    }
}
