/*
 * Stand-in for the simulation runtime's drawing panels: a panel that paints its drawables plainly
 * (no lighting, no hidden surfaces, no mouse interaction) through a projection of its own.
 */
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.control.ControlElement;

/**
 * Abstract here, unlike the library's DrawingPanel, which can be created and used directly.
 */
public abstract class DrawingPanel extends javax.swing.JPanel {
  private static final long serialVersionUID = 1L;
  public final Map<String, Object> properties = new HashMap<>();
  private final List<Drawable> drawables = new ArrayList<>();

  protected DrawingPanel() { setBackground(Color.WHITE); }

  public void addDrawable(Drawable _drawable) { drawables.add(_drawable); }

  /** Fits the projection to the panel's present size and properties */
  protected abstract void prepare();

  /** Where a point of the model falls on the panel */
  public abstract Point2D project(double _x, double _y, double _z);

  /** Paints what the panel itself shows behind its drawables */
  protected void paintBackground(Graphics2D _g) { }

  protected double number(String _name, double _default) {
    Object value = properties.get(_name);
    return (value == null) ? _default : ControlElement.toDouble(value);
  }

  @Override
  protected void paintComponent(Graphics _g) {
    super.paintComponent(_g);
    Graphics2D g = (Graphics2D) _g;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    prepare();
    paintBackground(g);
    for (Drawable drawable : drawables) {
      if (ControlElement.toBoolean(drawable.properties.getOrDefault("visible", true))) drawable.draw(g, this);
    }
  }
}
