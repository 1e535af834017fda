/*
 * Stand-in for the simulation runtime's ControlArrow3D: the element of an arrow in 3D.
 */
package org.colos.ejs.library.control.drawing3d;

import org.colos.ejs.library.control.ControlDrawable;
import org.opensourcephysics.drawing3d.ElementArrow;

public class ControlArrow3D extends ControlDrawable {
  public ControlArrow3D() { super(new ElementArrow()); }
}
