/*
 * Stand-in for the simulation runtime's LauncherApplet: the applet base of a generated simulation.
 * The applet host (a browser, or applethost.AppletHost in stubs/) gives it its codebase and
 * parameters.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  private static final long serialVersionUID = 1L;
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame that holds this applet, or null when it is in none */
  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  /** Moves the content of the model's named window into this applet; that window never opens. */
  public void captureWindow(Model _model, String _name) {
    ControlWindow window = (ControlWindow) ((EjsControl) _model._getView()).getElement(_name);
    getContentPane().add(window.capture(), BorderLayout.CENTER);
  }

  public void _reset() { _simulation.reset(); }
  public void _initialize() { _simulation.initialize(); }
}
