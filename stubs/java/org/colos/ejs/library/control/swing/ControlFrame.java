/*
 * Stand-in for the simulation runtime's ControlFrame: a frame, or, when the view names it as the
 * element to replace, a panel that the caller places.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ControlFrame extends ControlWindow {
  private JFrame frame;
  private JPanel panel;

  @Override
  protected void attached() {
    if (name.equals(control.getReplaceName())) panel = new JPanel(new BorderLayout());
    else listen(frame = new JFrame());
  }

  @Override
  public Object getObject() { return (panel != null) ? panel : frame; }

  @Override
  protected Window getWindow() { return frame; }

  @Override
  protected void apply(String _property, Object _value) {
    if ("title".equals(_property) && frame != null) frame.setTitle(_value.toString());
    else if ("exit".equals(_property) && frame != null && toBoolean(_value)) frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    else super.apply(_property, _value);
  }
}
