/*
 * Stand-in for the simulation runtime's VectorField: an arrow at each node of the grid over
 * minimumX..maximumX by minimumY..maximumY at height minimumZ, of components xcomponent,
 * ycomponent and zcomponent, coloured from its magnitude over minimum..maximum in levels steps.
 */
package org.opensourcephysics.drawing3d;

import java.awt.Graphics2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class VectorField extends Drawable {
  @Override
  public void draw(Graphics2D _g, DrawingPanel _panel) {
    double[][][] bx = (double[][][]) properties.get("xcomponent");
    double[][][] by = (double[][][]) properties.get("ycomponent");
    double[][][] bz = (double[][][]) properties.get("zcomponent");
    double[][][] magnitude = (double[][][]) properties.get("magnitude");
    if (bx == null || by == null || bz == null || magnitude == null) return;
    double minX = number("minimumX", 0.0), maxX = number("maximumX", 1.0);
    double minY = number("minimumY", 0.0), maxY = number("maximumY", 1.0), z = number("minimumZ", 0.0);
    double minimum = number("minimum", 0.0), maximum = number("maximum", 1.0);
    int levels = (int) number("levels", 16);
    setStroke(_g, "lineWidth");
    for (int i = 0; i < bx.length; i++) {
      double x = minX + i * (maxX - minX) / Math.max(1, bx.length - 1);
      for (int j = 0; j < bx[i].length; j++) {
        double y = minY + j * (maxY - minY) / Math.max(1, bx[i].length - 1);
        _g.setColor(levelColor(magnitude[i][j][0], minimum, maximum, levels));
        drawArrow(_g, _panel.project(x, y, z), _panel.project(x + bx[i][j][0], y + by[i][j][0], z + bz[i][j][0]));
      }
    }
  }
}
