/*
 * Stand-in for the simulation runtime's ControlCheckBox: a check box bound to a boolean variable.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

public class ControlCheckBox extends ControlSwingElement {
  public ControlCheckBox() {
    super(new JCheckBox());
    ((JCheckBox) component).addActionListener(_event -> {
      changed("variable", ((JCheckBox) component).isSelected());
      act("action");
    });
  }

  @Override
  protected void apply(String _property, Object _value) {
    if ("variable".equals(_property)) ((JCheckBox) component).setSelected(toBoolean(_value));
    else if ("text".equals(_property)) ((JCheckBox) component).setText(_value.toString());
    else super.apply(_property, _value);
  }
}
