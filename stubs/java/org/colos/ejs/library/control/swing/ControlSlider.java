/*
 * Stand-in for the simulation runtime's ControlSlider: a slider over minimum..maximum bound to a
 * number variable; moving it sets the variable and runs the drag action.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.SwingConstants;

public class ControlSlider extends ControlSwingElement {
  private static final int STEPS = 1000;
  private double minimum = 0.0, maximum = 1.0, value;

  public ControlSlider() {
    super(new JSliderDouble());
    slider().setMinimum(0);
    slider().setMaximum(STEPS);
    slider().addChangeListener(_event -> {
      changed("variable", minimum + (maximum - minimum) * slider().getValue() / STEPS);
      act("dragaction");
    });
  }

  private JSliderDouble slider() { return (JSliderDouble) component; }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "variable": value = toDouble(_value); break;
      case "minimum": minimum = toDouble(_value); break;
      case "maximum": maximum = toDouble(_value); break;
      case "orientation":
        slider().setOrientation("VERTICAL".equals(_value) ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL);
        return;
      default: super.apply(_property, _value); return;
    }
    slider().setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
  }
}
