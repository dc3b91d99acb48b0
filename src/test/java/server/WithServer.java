package server;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class against stubs/server: it starts with fresh tables before the first test and stops after the last. */
public abstract class WithServer {
    @BeforeClass
    public static void startServer() throws Exception {
        Server.start();
    }

    @AfterClass
    public static void stopServer() {
        Server.stop();
    }
}
