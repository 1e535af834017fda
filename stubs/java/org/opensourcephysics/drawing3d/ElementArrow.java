/*
 * Stand-in for the simulation runtime's ElementArrow: an arrow from (x, y, z) over (sizeX, sizeY,
 * sizeZ) in its lineColor, lineWidth wide.
 */
package org.opensourcephysics.drawing3d;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class ElementArrow extends Drawable {
  @Override
  public void draw(Graphics2D _g, DrawingPanel _panel) {
    double x = number("x", 0.0), y = number("y", 0.0), z = number("z", 0.0);
    _g.setColor(color("lineColor", Color.BLACK));
    setStroke(_g, "lineWidth");
    drawArrow(_g, _panel.project(x, y, z), _panel.project(x + number("sizeX", 1.0), y + number("sizeY", 1.0), z + number("sizeZ", 1.0)));
  }
}
