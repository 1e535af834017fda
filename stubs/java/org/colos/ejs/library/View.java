/*
 * Stand-in for the simulation runtime's View: what the simulation and the model ask of a view.
 */
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  /** The component of the named element, such as a window or the panel that replaces it */
  Component getComponent(String _name);
  void read();
  /** Copies the named variable from the view into the model */
  void read(String _name);
  /** Copies the model's variables into the view */
  void propagateValues();
  void blockVariable(String _name);
  void reset();
  /** Copies the model's variables into the view and refreshes every element */
  void update();
}
