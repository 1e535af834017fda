/*
 * Stand-in for the browser or applet viewer that runs an applet, which this machine has none of.
 * Arguments: [--in-frame] AppletClass [name=value ...]. The applet gets the classes folder as its
 * codebase and the name=value pairs as its parameters; it is initialized, shown in a window and
 * started, and stopped when the window closes. With --in-frame it is put inside the window before
 * init(), as a page embedded in a frame would be.
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings({"deprecation", "removal"})
public class AppletHost {
  public static void main(String[] _args) throws Exception {
    boolean inFrame = _args[0].equals("--in-frame");
    Class<?> appletClass = Class.forName(_args[inFrame ? 1 : 0]);
    Map<String, String> parameters = new HashMap<>();
    for (int i = inFrame ? 2 : 1; i < _args.length; i++) {
      parameters.put(_args[i].substring(0, _args[i].indexOf('=')), _args[i].substring(_args[i].indexOf('=') + 1));
    }
    Applet applet = load(appletClass, parameters);
    SwingUtilities.invokeAndWait(() -> {
      JFrame window = new JFrame(appletClass.getSimpleName());
      window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      window.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent _event) {
          applet.stop();
          applet.destroy();
        }
      });
      if (inFrame) window.add(applet);
      applet.init();
      if (!inFrame) window.add(applet);
      window.pack();
      window.setVisible(true);
      applet.start();
    });
  }

  /** A new applet of that class, with the classes folder as its codebase and those parameters */
  public static Applet load(Class<?> _appletClass, Map<String, String> _parameters) throws ReflectiveOperationException {
    URL codebase = _appletClass.getProtectionDomain().getCodeSource().getLocation();
    Applet applet = (Applet) _appletClass.getDeclaredConstructor().newInstance();
    applet.setStub(new AppletStub() {
      // Here isActive is always true and the context is null. A real applet viewer's stub reports
      // active only from start() to stop(), and gives a context.
      @Override public boolean isActive() { return true; }
      @Override public URL getDocumentBase() { return codebase; }
      @Override public URL getCodeBase() { return codebase; }
      @Override public String getParameter(String _name) { return _parameters.get(_name); }
      @Override public AppletContext getAppletContext() { return null; }
      @Override public void appletResize(int _width, int _height) { }
    });
    return applet;
  }
}
