package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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

    /**
     * Serves the seed data with one file's text changed (pairs of a pattern's first match and its
     * replacement), as a server holding other rows would; a later Server.start() serves the seed.
     */
    public static void serveChanged(String file, String... changes) throws Exception {
        Path dir = Files.createTempDirectory("server");
        dir.toFile().deleteOnExit();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/data"))) {
            for (Path f : files) {
                Files.copy(f, dir.resolve(f.getFileName()));
                dir.resolve(f.getFileName()).toFile().deleteOnExit();
            }
        }
        String text = new String(Files.readAllBytes(dir.resolve(file)), UTF_8);
        for (int i = 0; i < changes.length; i += 2) {
            text = text.replaceFirst(changes[i], changes[i + 1]);
        }
        Files.write(dir.resolve(file), text.getBytes(UTF_8));
        Server.stop();
        Server.start(dir, "target/fakenet/server.p12", "changeit", 443);
    }
}
