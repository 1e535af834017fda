/*
 * Stand-in for the simulation runtime's elements of drawing panels: a drawing panel or a drawable
 * in one, which keeps its properties for its own painting. The panel paints again at every update.
 */
package org.colos.ejs.library.control;

import java.util.Map;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

public class ControlDrawable extends ControlElement {
  private final Object object;
  private final Map<String, Object> properties;

  protected ControlDrawable(DrawingPanel _panel) {
    object = _panel;
    properties = _panel.properties;
  }

  protected ControlDrawable(Drawable _drawable) {
    object = _drawable;
    properties = _drawable.properties;
  }

  @Override
  public Object getObject() { return object; }

  @Override
  protected void apply(String _property, Object _value) { properties.put(_property, _value); }

  @Override
  protected void addChild(ControlElement _child) { ((DrawingPanel) object).addDrawable((Drawable) _child.getObject()); }

  @Override
  void update() {
    super.update();
    if (object instanceof DrawingPanel) ((DrawingPanel) object).repaint();
  }
}
