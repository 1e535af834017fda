/*
 * Stand-in for the simulation runtime's ControlPoligon: the element of a polyline in 2D.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlDrawable;
import org.opensourcephysics.displayejs.InteractivePoligon;

public class ControlPoligon extends ControlDrawable {
  public ControlPoligon() { super(new InteractivePoligon()); }
}
