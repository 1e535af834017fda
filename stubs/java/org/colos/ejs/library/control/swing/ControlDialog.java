/*
 * Stand-in for the simulation runtime's ControlDialog: a dialog, owned by the frame the view was
 * given to replace its main window, if any.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Window;

import javax.swing.JDialog;

public class ControlDialog extends ControlWindow {
  private JDialog dialog;

  @Override
  protected void attached() { listen(dialog = new JDialog(control.getReplaceFrame())); }

  @Override
  public Object getObject() { return dialog; }

  @Override
  protected Window getWindow() { return dialog; }

  @Override
  protected void apply(String _property, Object _value) {
    if ("title".equals(_property)) dialog.setTitle(_value.toString());
    else super.apply(_property, _value);
  }
}
