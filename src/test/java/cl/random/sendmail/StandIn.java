/*
 * Test helpers that run programs in child JVMs and write files. start runs a single Java source
 * file from stubs and waits until its port accepts connections. sendMail runs SendMail with the
 * test classpath. freePort picks a port, and write saves UTF-8 text and returns its path.
 */
package cl.random.sendmail;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts a stand-in from stubs/ the way the README does, and writes the tests' files.
 */
class StandIn {

    /**
     * Port 0 lets the system choose. The socket is closed at once so the child can bind the port.
     */
    static int freePort() throws IOException {
        ServerSocket s = new ServerSocket(0);
        s.close();
        return s.getLocalPort();
    }

    static Process start(String program, int port, String... args) throws Exception {
        String[] cmd = new String[args.length + 3];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        // A relative path, so tests must run from the project root. The source file is run
        // directly, without a compile step.
        cmd[1] = "stubs/" + program + ".java";
        cmd[2] = String.valueOf(port);
        System.arraycopy(args, 0, cmd, 3, args.length);
        // inheritIO sends the server's output to the test log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Up to 300 attempts 100 ms apart, about 30 seconds, before the process is killed.
        for (int i = 0; i < 300; i++) {
            try {
                new Socket("127.0.0.1", port).close();
                return p;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        p.destroy();
        throw new IllegalStateException(program + " no inicia");
    }

    /** Runs SendMail in a JVM of its own, as the README starts it; its output goes to the process. */
    static Process sendMail(String... args) throws IOException {
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "cl.random.sendmail.SendMail";
        System.arraycopy(args, 0, cmd, 4, args.length);
        // stderr is merged into stdout, so one read gets both.
        return new ProcessBuilder(cmd).redirectErrorStream(true).start();
    }

    static String write(File folder, String name, String text) throws IOException {
        File f = new File(folder, name);
        // Replaces a file of the same name.
        java.nio.file.Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f.getPath();
    }
}
