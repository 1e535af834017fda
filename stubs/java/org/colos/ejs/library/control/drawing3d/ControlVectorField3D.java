/*
 * Stand-in for the simulation runtime's ControlVectorField3D: the element of a field of arrows in 3D.
 */
package org.colos.ejs.library.control.drawing3d;

import org.colos.ejs.library.control.ControlDrawable;
import org.opensourcephysics.drawing3d.VectorField;

public class ControlVectorField3D extends ControlDrawable {
  public ControlVectorField3D() { super(new VectorField()); }
}
