/*
 * Stand-in for the simulation runtime's ControlTwoStateButton: a button of two states. In the
 * state true it shows imageOn and a click runs actionOn and turns it to false; in the state false
 * it shows imageOff and a click runs actionOff and turns it to true.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

public class ControlTwoStateButton extends ControlSwingElement {
  private boolean state = true;
  private Icon imageOn, imageOff;

  public ControlTwoStateButton() {
    super(new JButton());
    ((JButton) component).addActionListener(_event -> click());
  }

  private void click() {
    boolean wasOn = state;
    state = !state;
    showState();
    changed("variable", state);
    act(wasOn ? "actionOn" : "actionOff");
  }

  private void showState() { ((JButton) component).setIcon(state ? imageOn : imageOff); }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "variable": state = toBoolean(_value); break;
      case "imageOn": imageOn = ControlButton.icon(_value); break;
      case "imageOff": imageOff = ControlButton.icon(_value); break;
      default: super.apply(_property, _value); return;
    }
    showState();
  }
}
