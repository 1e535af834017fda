/*
 * Stand-in for the simulation runtime's DrawingPanel2D: the box minimumX..maximumX by
 * minimumY..maximumY scaled to the panel.
 */
package org.opensourcephysics.drawing2d;

import java.awt.geom.Point2D;

import org.opensourcephysics.display.DrawingPanel;

public class DrawingPanel2D extends DrawingPanel {
  private static final long serialVersionUID = 1L;
  private double minX, maxX, minY, maxY;

  @Override
  protected void prepare() {
    minX = number("minimumX", -1.0);
    maxX = number("maximumX", 1.0);
    minY = number("minimumY", -1.0);
    maxY = number("maximumY", 1.0);
  }

  @Override
  public Point2D project(double _x, double _y, double _z) {
    return new Point2D.Double((_x - minX) / (maxX - minX) * getWidth(), getHeight() - (_y - minY) / (maxY - minY) * getHeight());
  }
}
