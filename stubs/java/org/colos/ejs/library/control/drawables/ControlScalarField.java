/*
 * Stand-in for the simulation runtime's ControlScalarField: the element of a colour map of a grid
 * of values.
 */
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlDrawable;

public class ControlScalarField extends ControlDrawable {
  public ControlScalarField() { super(new Plot2DWrapper()); }
}
