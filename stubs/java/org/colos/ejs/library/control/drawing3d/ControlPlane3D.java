/*
 * Stand-in for the simulation runtime's ControlPlane3D: the element of a plane in 3D.
 */
package org.colos.ejs.library.control.drawing3d;

import org.colos.ejs.library.control.ControlDrawable;
import org.opensourcephysics.drawing3d.ElementPlane;

public class ControlPlane3D extends ControlDrawable {
  public ControlPlane3D() { super(new ElementPlane()); }
}
