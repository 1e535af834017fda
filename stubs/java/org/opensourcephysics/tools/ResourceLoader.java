/*
 * Stand-in for the simulation runtime's ResourceLoader: finds resources. A name that starts with
 * "/" is looked for on the class path; any other under each search path in turn, a path being a
 * URL or a folder of the class path.
 */
package org.opensourcephysics.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String _path) {
    if (!searchPaths.contains(_path)) searchPaths.add(_path);
  }

  /** An applet's paths are searched as the others are */
  public static void addAppletSearchPath(String _path) { addSearchPath(_path); }

  /** The resource's URL, or null when it is nowhere */
  public static URL getResource(String _name) {
    // This stub gives the URL itself, where the library's getResource gives a Resource.
    if (_name.startsWith("/")) return ResourceLoader.class.getResource(_name);
    for (String path : searchPaths) {
      URL url = ResourceLoader.class.getResource(path.startsWith("/") ? path + _name : "/" + path + _name);
      if (url == null && path.contains(":")) url = existing(path + _name);
      if (url != null) return url;
    }
    return null;
  }

  private static URL existing(String _url) {
    try (InputStream stream = new URL(_url).openStream()) {
      return new URL(_url);
    } catch (IOException exc) {
      return null;
    }
  }
}
