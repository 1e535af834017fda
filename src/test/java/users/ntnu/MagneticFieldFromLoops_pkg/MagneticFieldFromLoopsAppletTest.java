/*
 * Checks the ways the simulation starts other than as a desktop program: an applet built by
 * AppletHost.load and then initialized on the event thread, the pane that getModelPane puts into a
 * frame the caller owns, description pages looked up by locale, and the options read by
 * _common_initialization. After each test, close() disposes every window, so no window from one
 * test is found by the next. The start-options test changes global Swing settings and a system
 * property, and puts them back in its finally block.
 */
package users.ntnu.MagneticFieldFromLoops_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.MagneticFieldFromLoops_pkg.MagneticFieldFromLoopsTest.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import applethost.AppletHost;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.OSPRuntime;

/**
 * The other starts: the applet, the pane embedded in a caller's frame, their locale and
 * description pages, and the start options.
 */
class MagneticFieldFromLoopsAppletTest {
  /**
   * The six applet parameters that the Moodle test sets, each to "1"; the test then removes one of
   * them to show that five are not enough.
   */
  private static final String[] MOODLE = { "moodle_upload_file", "ejsapp_id", "user_id", "context_id", "language", "username" };

  @AfterEach
  void close() {
    // Runs on the event thread and waits, so every frame and dialog is gone before the next test
    // starts.
    onEdt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }

  /** The applet as the applet host runs it: with its codebase and parameters, then init() */
  private static MagneticFieldFromLoopsApplet applet(Map<String, String> _parameters) throws ReflectiveOperationException {
    // load only builds the applet and gives it a stub whose codebase is the classes location and
    // whose getParameter reads this map; init() is not called there, so it runs here on the event
    // thread.
    MagneticFieldFromLoopsApplet applet = (MagneticFieldFromLoopsApplet) AppletHost.load(MagneticFieldFromLoopsApplet.class, _parameters);
    onEdt(applet::init);
    return applet;
  }

  /**
   * Depth-first search in getComponents order: a child is tested before its own children are
   * searched, and the first match is returned, or null when there is none.
   */
  private static <T> T find(Container _container, Class<T> _type) {
    for (Component component : _container.getComponents()) {
      if (_type.isInstance(component)) return _type.cast(component);
      T found = (component instanceof Container) ? find((Container) component, _type) : null;
      if (found != null) return found;
    }
    return null;
  }

  @Test
  void appletRunsTheSimulationInsideItselfInItsLocale() throws ReflectiveOperationException {
    MagneticFieldFromLoopsApplet applet = applet(Map.of("locale", "es"));
    MagneticFieldFromLoops model = (MagneticFieldFromLoops) applet._model;
    MagneticFieldFromLoopsView view = model._view;
    assertTrue(SwingUtilities.isDescendingFrom(view.drawingPanel3D, applet));
    // The view's frame exists, but the drawing sits inside the applet, so the test expects the
    // frame never to be shown.
    assertFalse(view.Frame.isShowing(), "the captured window never opens");
    // The "es" locale parameter is expected to give the Spanish label text.
    assertEquals("# espiras = ", view.varLabel.getText());
    assertNull(applet._simulation.moodle);
    onEdt(view.stepButton::doClick);
    // One step from t = 0 must leave t equal to dt, within 1e-12 for rounding.
    assertEquals(model.dt, model.t, 1e-12);
    // stop() is expected to leave the simulation paused and the model's xn array released.
    onEdt(applet::stop);
    assertTrue(applet._simulation.isPaused());
    assertNull(model.xn, "the model's memory is freed");
  }

  @Test
  void moodleConnectsOnlyWithAllSixParameters() throws ReflectiveOperationException {
    Map<String, String> parameters = new HashMap<>();
    for (String name : MOODLE) parameters.put(name, "1");
    assertNotNull(applet(parameters)._simulation.moodle);
    parameters.remove("username");
    // With only username removed and the other five still set, moodle must stay null.
    assertNull(applet(parameters)._simulation.moodle);
  }

  @Test
  void embeddedPaneRunsInTheCallersFrame() {
    JFrame frame = new JFrame();
    JComponent[] pane = new JComponent[1];
    // The frame is never shown; getModelPane only has to return a panel whose dialogs belong to
    // it.
    onEdt(() -> pane[0] = MagneticFieldFromLoops.getModelPane(new String[0], frame));
    assertTrue(pane[0] instanceof JPanel);
    // The first check box found in the pane is clicked, and the flux dialog it opens must be owned
    // by the caller's frame.
    onEdt(find(pane[0], JCheckBox.class)::doClick);
    Window[] owned = frame.getOwnedWindows();
    assertTrue(owned.length == 1 && owned[0] instanceof JDialog && owned[0].isShowing(), "the flux dialog, owned by the caller's frame");
  }

  @Test
  void pagesAreFoundByLocale() {
    // Test Page is registered for es and for the _default_ fallback; Other Page is registered only
    // for xx_YY.
    MagneticFieldFromLoops._addHtmlPageInfo("Test Page", "es", "Página", "/es.html");
    MagneticFieldFromLoops._addHtmlPageInfo("Test Page", "_default_", "Page", "/default.html");
    MagneticFieldFromLoops._addHtmlPageInfo("Other Page", "xx_YY", "Other", "/other.html");
    assertEquals("/es.html", MagneticFieldFromLoops._getHtmlPageClassInfo("Test Page", LocaleItem.getLocaleItem("es")).getLink());
    // en_US has no entry of its own for Test Page, so the _default_ page is expected.
    assertEquals("/default.html", MagneticFieldFromLoops._getHtmlPageClassInfo("Test Page", LocaleItem.getLocaleItem("en_US")).getLink());
    // Other Page has no _default_ entry, so a _default_ lookup must find nothing, just as a lookup
    // for a name that was never registered.
    assertNull(MagneticFieldFromLoops._getHtmlPageClassInfo("Other Page", LocaleItem.getLocaleItem("_default_")));
    assertNull(MagneticFieldFromLoops._getHtmlPageClassInfo("No Page", LocaleItem.getLocaleItem("_default_")));
  }

  @Test
  void startOptionsSetTheLookAndFeelAndLauncherMode() throws Exception {
    String lookAndFeel = UIManager.getLookAndFeel().getClass().getName();
    // With this property set, _common_initialization is expected to turn on OSPRuntime's launcher
    // mode.
    System.setProperty("org.osp.launcher", "true");
    try {
      MagneticFieldFromLoops._common_initialization(new String[] { "-_lookAndFeel", "Nimbus" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      // Without -_doNotDecorateWindows, frames are expected to get decorations drawn by the look
      // and feel.
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      assertTrue(OSPRuntime.isLauncherMode());
      MagneticFieldFromLoops._common_initialization(new String[] { "-_lookAndFeel", "Metal", "-_doNotDecorateWindows" });
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    } finally {
      // Restores each global this test changed, so later tests start with the saved look and feel,
      // undecorated frames and dialogs, and launcher mode off.
      System.clearProperty("org.osp.launcher");
      OSPRuntime.setLauncherMode(false);
      UIManager.setLookAndFeel(lookAndFeel);
      JFrame.setDefaultLookAndFeelDecorated(false);
      JDialog.setDefaultLookAndFeelDecorated(false);
    }
  }
}
