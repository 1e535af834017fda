/*
 * Stand-in for the simulation runtime's ControlPolygon3D: the element of a polygon in 3D.
 */
package org.colos.ejs.library.control.drawing3d;

import org.colos.ejs.library.control.ControlDrawable;
import org.opensourcephysics.drawing3d.ElementPolygon;

public class ControlPolygon3D extends ControlDrawable {
  public ControlPolygon3D() { super(new ElementPolygon()); }
}
