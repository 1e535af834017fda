/*
 * Stand-in for the simulation runtime's OSPRuntime: the look and feel, the launcher mode and
 * whether the translator and export tools load (this stand-in has neither tool).
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadExportTool = true;
  private static boolean launcherMode;

  /** A look-and-feel class name, or the name of an installed one; windows decorated by it or not */
  public static void setLookAndFeel(boolean _decorateWindows, String _name) {
    String className = _name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(_name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: " + _name);
    }
    JFrame.setDefaultLookAndFeelDecorated(_decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(_decorateWindows);
  }

  public static void setLauncherMode(boolean _launcherMode) { launcherMode = _launcherMode; }
  public static boolean isLauncherMode() { return launcherMode; }
}
