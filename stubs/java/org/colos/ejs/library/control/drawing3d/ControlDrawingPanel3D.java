/*
 * Stand-in for the simulation runtime's ControlDrawingPanel3D: the element of a 3D drawing panel.
 */
package org.colos.ejs.library.control.drawing3d;

import org.colos.ejs.library.control.ControlDrawable;
import org.opensourcephysics.drawing3d.DrawingPanel3D;

public class ControlDrawingPanel3D extends ControlDrawable {
  public ControlDrawingPanel3D() { super(new DrawingPanel3D()); }
}
