/*
 * Stand-in for the simulation runtime's ControlPanel: a panel with a layout and a border.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class ControlPanel extends ControlSwingElement {
  public ControlPanel() { super(new JPanel(new BorderLayout())); }

  @Override
  protected void apply(String _property, Object _value) {
    if ("layout".equals(_property)) component.setLayout(toLayout(_value));
    else if ("borderType".equals(_property)) {
      component.setBorder(BorderFactory.createEtchedBorder(_value.toString().startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED));
    }
    else super.apply(_property, _value);
  }
}
