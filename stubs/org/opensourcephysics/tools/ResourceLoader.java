// Stand-in for the missing runtime library (see README): finds the program's resources through a
// list of search paths.
package org.opensourcephysics.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The named resource under the first search path that has it: on the class path, else as a URL. */
  public static URL getResource(String name) {
    // This stub answers with a URL; OSP's gives a Resource.
    for (String path : searchPaths) {
      URL url = ResourceLoader.class.getClassLoader().getResource(path + name);
      if (url != null) return url;
      try {
        url = new URL(path + name.replace(" ", "%20"));
        try (InputStream in = url.openStream()) {
          return url;
        }
      } catch (IOException exc) {
        // not under this path
      }
    }
    return null;
  }
}
