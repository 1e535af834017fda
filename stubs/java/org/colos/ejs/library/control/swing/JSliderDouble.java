/*
 * Stand-in for the simulation runtime's JSliderDouble: the slider of a ControlSlider, which maps
 * its whole-number positions to the variable's range.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private static final long serialVersionUID = 1L;
}
