/*
 * Stand-in for the simulation runtime's DrawingPanel3D, which is a 3D renderer: an orthographic
 * view from the camera's azimuth and altitude around its focus, the box minimumX..maximumZ scaled
 * to fit the panel and drawn in grey.
 */
package org.opensourcephysics.drawing3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import org.opensourcephysics.display.DrawingPanel;

public class DrawingPanel3D extends DrawingPanel {
  private static final long serialVersionUID = 1L;
  private final double[] right = new double[3], up = new double[3], focus = new double[3];
  private final double[] minimum = new double[3], maximum = new double[3];
  private double scale, centerRight, centerUp;

  @Override
  protected void prepare() {
    double azimuth = number("cameraAzimuth", 0.0), altitude = number("cameraAltitude", 0.0);
    // The camera looks at the focus from (-sin a cos b, cos a cos b, sin b)
    right[0] = -Math.cos(azimuth);
    right[1] = -Math.sin(azimuth);
    up[0] = Math.sin(altitude) * Math.sin(azimuth);
    up[1] = -Math.sin(altitude) * Math.cos(azimuth);
    up[2] = Math.cos(altitude);
    String[] axes = { "X", "Y", "Z" };
    double diagonal = 0.0;
    centerRight = 0.0;
    centerUp = 0.0;
    for (int k = 0; k < 3; k++) {
      focus[k] = number("cameraFocus" + axes[k], 0.0);
      minimum[k] = number("minimum" + axes[k], -1.0);
      maximum[k] = number("maximum" + axes[k], 1.0);
      diagonal += (maximum[k] - minimum[k]) * (maximum[k] - minimum[k]);
      double center = (minimum[k] + maximum[k]) / 2 - focus[k]; // the box's centre goes to the panel's
      centerRight += center * right[k];
      centerUp += center * up[k];
    }
    scale = Math.min(getWidth(), getHeight()) / Math.sqrt(diagonal);
  }

  @Override
  public Point2D project(double _x, double _y, double _z) {
    double x = _x - focus[0], y = _y - focus[1], z = _z - focus[2];
    double u = x * right[0] + y * right[1] + z * right[2] - centerRight;
    double v = x * up[0] + y * up[1] + z * up[2] - centerUp;
    return new Point2D.Double(getWidth() / 2.0 + u * scale, getHeight() / 2.0 - v * scale);
  }

  /** The twelve edges of the box */
  @Override
  protected void paintBackground(Graphics2D _g) {
    _g.setColor(Color.LIGHT_GRAY);
    double[][] box = { minimum, maximum };
    for (int corner = 0; corner < 8; corner++) {
      for (int axis = 0; axis < 3; axis++) {
        if ((corner & (1 << axis)) != 0) continue;
        int other = corner | (1 << axis);
        _g.draw(new Line2D.Double(project(box[corner & 1][0], box[(corner >> 1) & 1][1], box[(corner >> 2) & 1][2]),
                                  project(box[other & 1][0], box[(other >> 1) & 1][1], box[(other >> 2) & 1][2])));
      }
    }
  }
}
