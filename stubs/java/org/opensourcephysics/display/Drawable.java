/*
 * Stand-in for the simulation runtime's drawables: what a drawing panel paints, from properties
 * that its element keeps up to date.
 */
package org.opensourcephysics.display;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

import org.colos.ejs.library.control.ControlElement;

/**
 * An abstract class here, whereas the library's Drawable is an interface whose draw takes the
 * panel before the graphics.
 */
public abstract class Drawable {
  public final Map<String, Object> properties = new HashMap<>();

  public abstract void draw(Graphics2D _g, DrawingPanel _panel);

  protected double number(String _name, double _default) {
    Object value = properties.get(_name);
    return (value == null) ? _default : ControlElement.toDouble(value);
  }

  protected Color color(String _name, Color _default) {
    Object value = properties.get(_name);
    return (value == null) ? _default : ControlElement.toColor(value);
  }

  protected void setStroke(Graphics2D _g, String _widthName) {
    _g.setStroke(new BasicStroke((float) number(_widthName, 1.0)));
  }

  /** The line through the first count points, closed back to the first if so set */
  protected void drawPolyline(Graphics2D _g, DrawingPanel _panel, double[][] _points, int _count) {
    Path2D path = new Path2D.Double();
    for (int i = 0; i < _count; i++) {
      Point2D point = _panel.project(_points[i][0], _points[i][1], _points[i][2]);
      if (i == 0) path.moveTo(point.getX(), point.getY());
      else path.lineTo(point.getX(), point.getY());
    }
    if (ControlElement.toBoolean(properties.getOrDefault("closed", false))) path.closePath();
    _g.draw(path);
  }

  /** A line from a to b with a filled head at b */
  protected static void drawArrow(Graphics2D _g, Point2D _a, Point2D _b) {
    _g.draw(new Line2D.Double(_a, _b));
    double dx = _b.getX() - _a.getX(), dy = _b.getY() - _a.getY(), length = Math.hypot(dx, dy);
    if (length == 0) return;
    double head = Math.min(8.0, 0.4 * length), ux = dx / length, uy = dy / length;
    Path2D triangle = new Path2D.Double();
    triangle.moveTo(_b.getX(), _b.getY());
    triangle.lineTo(_b.getX() - head * ux - 0.4 * head * uy, _b.getY() - head * uy + 0.4 * head * ux);
    triangle.lineTo(_b.getX() - head * ux + 0.4 * head * uy, _b.getY() - head * uy - 0.4 * head * ux);
    triangle.closePath();
    _g.fill(triangle);
  }

  /** The colour of a value over minimum..maximum in levels steps, blue to red, clipped at the ends */
  protected static Color levelColor(double _value, double _minimum, double _maximum, int _levels) {
    int level = (int) Math.floor((_value - _minimum) / (_maximum - _minimum) * _levels);
    level = Math.max(0, Math.min(_levels - 1, level));
    return Color.getHSBColor((float) (2.0 / 3.0 * (1.0 - level / Math.max(1.0, _levels - 1.0))), 1.0f, 1.0f);
  }
}
