/*
 * Stand-in for the simulation runtime's ControlParsedNumberField: a field that shows a number
 * variable in its format. Enter, while it is editable, gives the variable the number typed and
 * runs the action; text that is no number is not taken, and the field shows the variable again.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.JTextField;

public class ControlParsedNumberField extends ControlSwingElement {
  private Object value = 0.0;
  private DecimalFormat format = new DecimalFormat("0.###");

  public ControlParsedNumberField() {
    super(new JTextField());
    field().addActionListener(_event -> enter());
  }

  private JTextField field() { return (JTextField) component; }

  private void enter() {
    if (!field().isEditable()) return;
    try {
      double number = Double.parseDouble(field().getText().trim());
      changed("variable", number);
      act("action");
    } catch (NumberFormatException exc) {
      showValue();
    }
  }

  private void showValue() { field().setText(format.format(toDouble(value))); }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "variable": value = _value; break;
      case "format": format = new DecimalFormat(_value.toString()); break;
      case "editable": field().setEditable(toBoolean(_value)); return;
      default: super.apply(_property, _value); return;
    }
    showValue();
  }
}
