/*
 * Stand-in for the simulation runtime's ControlDrawingPanel: the element of a 2D drawing panel.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlDrawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlDrawable {
  public ControlDrawingPanel() { super(new DrawingPanel2D()); }
}
