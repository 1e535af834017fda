/*
 * Stand-in for the simulation runtime's InteractivePoligon: the line through the first maxpoints
 * points of its x and y arrays, stroke wide.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class InteractivePoligon extends Drawable {
  @Override
  public void draw(Graphics2D _g, DrawingPanel _panel) {
    double[] x = (double[]) properties.get("x"), y = (double[]) properties.get("y");
    if (x == null || y == null) return;
    int count = (int) Math.min(number("maxpoints", x.length), Math.min(x.length, y.length));
    double[][] points = new double[count][];
    for (int i = 0; i < count; i++) points[i] = new double[] { x[i], y[i], 0.0 };
    _g.setColor(color("lineColor", Color.BLACK));
    setStroke(_g, "stroke");
    drawPolyline(_g, _panel, points, count);
  }
}
