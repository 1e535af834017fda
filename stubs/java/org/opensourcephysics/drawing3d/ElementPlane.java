/*
 * Stand-in for the simulation runtime's ElementPlane: a rectangle sizeX by sizeY centred at
 * (x, y, z) in the x-y plane, filled with its fillColor.
 */
package org.opensourcephysics.drawing3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class ElementPlane extends Drawable {
  @Override
  public void draw(Graphics2D _g, DrawingPanel _panel) {
    double x = number("x", 0.0), y = number("y", 0.0), z = number("z", 0.0);
    double halfX = number("sizeX", 1.0) / 2, halfY = number("sizeY", 1.0) / 2;
    double[][] corners = { { -halfX, -halfY }, { halfX, -halfY }, { halfX, halfY }, { -halfX, halfY } };
    Path2D path = new Path2D.Double();
    for (double[] corner : corners) {
      Point2D point = _panel.project(x + corner[0], y + corner[1], z);
      if (path.getCurrentPoint() == null) path.moveTo(point.getX(), point.getY());
      else path.lineTo(point.getX(), point.getY());
    }
    path.closePath();
    _g.setColor(color("fillColor", Color.LIGHT_GRAY));
    _g.fill(path);
  }
}
