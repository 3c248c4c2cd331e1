package cl.random.sendmail;

import java.io.FileWriter;
import java.io.IOException;

public class Util {

    /**
     * Writes resp to archivo_out, replacing what was there. With no file (-out is optional) nothing
     * is written. A write failure is only printed.
     */
    public static void saveFile(String archivo_out, String resp) {
        if (archivo_out == null)
            return;
        try {
            FileWriter writer = new FileWriter(archivo_out);
            try {
                writer.write(resp);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
