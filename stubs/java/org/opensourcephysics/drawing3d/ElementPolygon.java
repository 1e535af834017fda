/*
 * Stand-in for the simulation runtime's ElementPolygon: the line through the rows (x, y, z) of
 * its data, lineWidth wide.
 */
package org.opensourcephysics.drawing3d;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class ElementPolygon extends Drawable {
  @Override
  public void draw(Graphics2D _g, DrawingPanel _panel) {
    double[][] data = (double[][]) properties.get("data");
    if (data == null) return;
    _g.setColor(color("lineColor", Color.BLACK));
    setStroke(_g, "lineWidth");
    drawPolyline(_g, _panel, data, data.length);
  }
}
