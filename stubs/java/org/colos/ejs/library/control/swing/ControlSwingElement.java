/*
 * Stand-in for the simulation runtime's Swing elements: the base of each, with the properties that
 * every widget takes.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;

import javax.swing.JComponent;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlSwingElement extends ControlElement {
  protected final JComponent component;

  protected ControlSwingElement(JComponent _component) { component = _component; }

  @Override
  public Object getObject() { return component; }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "enabled": component.setEnabled(toBoolean(_value)); break;
      case "tooltip": component.setToolTipText(_value.toString()); break;
      case "visible": component.setVisible(toBoolean(_value)); break;
      case "size":
        int[] size = toInts(_value);
        component.setPreferredSize(new Dimension(size[0], size[1]));
        break;
      default: // a look this stand-in does not take
    }
  }
}
