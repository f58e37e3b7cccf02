/*
 * Stand-in for the game's physics engine (package unnamed): a level file read from the classpath.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileSource {
   final String text;

   public FileSource(String path) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try {
         InputStream in = FileSource.class.getResourceAsStream(path);
         byte[] buffer = new byte[4096];
         for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
         }
         in.close();
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
      text = new String(bytes.toByteArray());
   }
}
