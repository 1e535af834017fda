/*
 * Stand-in for the simulation runtime's ControlLabel: a label.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

public class ControlLabel extends ControlSwingElement {
  public ControlLabel() { super(new JLabel()); }

  @Override
  protected void apply(String _property, Object _value) {
    if ("text".equals(_property)) ((JLabel) component).setText(_value.toString());
    else super.apply(_property, _value);
  }
}
