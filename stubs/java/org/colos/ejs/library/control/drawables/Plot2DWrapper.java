/*
 * Stand-in for the simulation runtime's Plot2DWrapper: the grid z over minimumX..maximumX by
 * minimumY..maximumY as a colour map, blue at the grid's lowest value to red at its highest.
 */
package org.colos.ejs.library.control.drawables;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class Plot2DWrapper extends Drawable {
  private static final int LEVELS = 64;

  @Override
  public void draw(Graphics2D _g, DrawingPanel _panel) {
    double[][] grid = (double[][]) properties.get("z");
    if (grid == null || grid.length == 0) return;
    double lowest = Double.POSITIVE_INFINITY, highest = Double.NEGATIVE_INFINITY;
    for (double[] column : grid) {
      for (double value : column) {
        lowest = Math.min(lowest, value);
        highest = Math.max(highest, value);
      }
    }
    double minX = number("minimumX", 0.0), maxX = number("maximumX", 1.0);
    double minY = number("minimumY", 0.0), maxY = number("maximumY", 1.0);
    double dx = (maxX - minX) / Math.max(1, grid.length - 1), dy = (maxY - minY) / Math.max(1, grid[0].length - 1);
    for (int i = 0; i < grid.length; i++) {
      for (int j = 0; j < grid[i].length; j++) {
        Point2D a = _panel.project(minX + (i - 0.5) * dx, minY + (j + 0.5) * dy, 0.0);
        Point2D b = _panel.project(minX + (i + 0.5) * dx, minY + (j - 0.5) * dy, 0.0);
        _g.setColor(levelColor(grid[i][j], lowest, highest, LEVELS));
        _g.fill(new Rectangle2D.Double(a.getX(), a.getY(), b.getX() - a.getX() + 1, b.getY() - a.getY() + 1));
      }
    }
  }
}
