/*
 * Stand-in for the simulation runtime's ControlWindow: the base of the frame and dialog elements.
 * While setKeepHidden(true) holds, a window asked to show waits until setKeepHidden(false). A
 * window the user closes gives false to the variable bound to its "visible".
 */
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final Set<ControlWindow> waiting = new LinkedHashSet<>();
  private boolean captured;

  public static void setKeepHidden(boolean _keepHidden) {
    keepHidden = _keepHidden;
    if (_keepHidden) return;
    for (ControlWindow window : new ArrayList<>(waiting)) window.showWindow(true);
    waiting.clear();
  }

  /** The window, or null when a panel stands in its place */
  protected abstract Window getWindow();

  protected void listen(Window _window) {
    _window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent _event) { changed("visible", false); }
    });
  }

  @Override
  protected Container getContainer() {
    Window window = getWindow();
    return (window == null) ? (Container) getObject() : ((RootPaneContainer) window).getContentPane();
  }

  private void showWindow(boolean _visible) {
    Window window = getWindow();
    if (window == null || captured) return;
    if (_visible && keepHidden) waiting.add(this);
    else window.setVisible(_visible);
  }

  /** Takes the content out to be placed elsewhere, as an applet does; the window never opens. */
  public Container capture() {
    captured = true;
    waiting.remove(this);
    Window window = getWindow();
    if (window == null) return getContainer();
    Container content = getContainer();
    ((RootPaneContainer) window).setContentPane(new JPanel());
    content.setPreferredSize(window.getSize());
    return content;
  }

  @Override
  protected void apply(String _property, Object _value) {
    Window window = getWindow();
    if ("layout".equals(_property)) getContainer().setLayout(toLayout(_value));
    else if ("size".equals(_property)) {
      int[] size = toInts(_value);
      if (window == null) ((JComponent) getObject()).setPreferredSize(new java.awt.Dimension(size[0], size[1]));
      else window.setSize(size[0], size[1]);
    }
    else if ("location".equals(_property) && window != null) {
      int[] location = toInts(_value);
      Rectangle screen = screenBounds();
      window.setLocation(screen.x + location[0], screen.y + location[1]);
    }
    else if ("visible".equals(_property)) showWindow(toBoolean(_value));
  }

  /** The bounds of the default screen, when it exists */
  private static Rectangle screenBounds() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    return (screen >= 0 && screen < screens.length) ? screens[screen].getDefaultConfiguration().getBounds() : new Rectangle();
  }
}
