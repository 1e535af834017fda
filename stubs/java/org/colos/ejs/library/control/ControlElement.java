/*
 * Stand-in for the simulation runtime's view elements: the base of each. A property's value is a
 * constant ("\"text\"" quoted, or anything that is no variable), a variable the view gives with
 * setValue (bound both ways), "%target.method()%" (that method's value, read at every update), or,
 * for an action property, the method the event calls.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ControlElement {
  private static final Set<String> ACTIONS = Set.of("action", "actionOn", "actionOff", "dragaction", "_ejs_SecondAction_");
  protected EjsControl control;
  protected String name;
  private String position = BorderLayout.CENTER;
  private final Map<String, String> bindings = new HashMap<>(); // property -> variable
  private final Map<String, String> expressions = new HashMap<>(); // property -> method call
  private final Map<String, String> actions = new HashMap<>(); // property -> method call
  private boolean applying; // while the view sets a property, the widget's own events are not the user's

  /** The widget or drawable of this element */
  public abstract Object getObject();

  /** Gives a property its value: a String for a constant, else the variable's or method's value */
  protected abstract void apply(String _property, Object _value);

  void attach(EjsControl _control, String _name) {
    control = _control;
    name = _name;
    attached();
  }

  /** Runs once the element knows its view and name */
  protected void attached() { }

  public ControlElement setProperty(String _property, String _value) {
    bindings.remove(_property);
    expressions.remove(_property);
    if (ACTIONS.contains(_property)) {
      actions.put(_property, _value);
      return this;
    }
    int last = _value.length() - 1;
    Object value = _value;
    if (last > 0 && _value.charAt(0) == '"' && _value.charAt(last) == '"') value = _value.substring(1, last);
    else if (last > 0 && _value.charAt(0) == '%' && _value.charAt(last) == '%') {
      expressions.put(_property, _value.substring(1, last));
      value = control.invoke(_value.substring(1, last));
    }
    else if (control.isVariable(_value)) {
      bindings.put(_property, _value);
      value = control.getVariable(_value);
    }
    set(_property, value);
    return this;
  }

  /** Sets the bound and computed properties again */
  void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) set(binding.getKey(), control.getVariable(binding.getValue()));
    for (Map.Entry<String, String> expression : expressions.entrySet()) set(expression.getKey(), control.invoke(expression.getValue()));
  }

  private void set(String _property, Object _value) {
    if (_value == null) return;
    applying = true;
    try {
      if ("position".equals(_property)) position = Character.toUpperCase(_value.toString().charAt(0)) + _value.toString().substring(1);
      else if ("parent".equals(_property)) control.getElement(_value.toString()).addChild(this);
      else apply(_property, _value);
    } finally {
      applying = false;
    }
  }

  /** Places a child element's widget inside this one's */
  protected void addChild(ControlElement _child) {
    getContainer().add((Component) _child.getObject(), _child.position);
  }

  protected Container getContainer() { return (Container) getObject(); }

  /** The user changed the property in the widget: the variable bound to it takes the value */
  protected void changed(String _property, Object _value) {
    String variable = bindings.get(_property);
    if (!applying && variable != null) control.variableChanged(variable, _value);
  }

  /** The user's event: the property's action runs, then the element's second action */
  protected void act(String _property) {
    if (applying || !actions.containsKey(_property)) return;
    control.invoke(actions.get(_property));
    if (actions.containsKey("_ejs_SecondAction_")) control.invoke(actions.get("_ejs_SecondAction_"));
  }

  public static double toDouble(Object _value) {
    return (_value instanceof Number) ? ((Number) _value).doubleValue() : Double.parseDouble(_value.toString().trim());
  }

  public static boolean toBoolean(Object _value) {
    return (_value instanceof Boolean) ? (Boolean) _value : Boolean.parseBoolean(_value.toString().trim());
  }

  /** "537,496" as {537, 496} */
  public static int[] toInts(Object _value) {
    String[] parts = _value.toString().split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }

  /** A colour's name ("RED") or its components ("192,192,192,128") */
  public static Color toColor(Object _value) {
    if (_value instanceof Color) return (Color) _value;
    String text = _value.toString().trim();
    if (!Character.isDigit(text.charAt(0))) {
      try {
        return (Color) Color.class.getField(text.toUpperCase()).get(null);
      } catch (ReflectiveOperationException exc) {
        return Color.BLACK;
      }
    }
    int[] c = toInts(text);
    return new Color(c[0], c[1], c[2], (c.length > 3) ? c[3] : 255);
  }

  /** "border", "BORDER:hgap,vgap" or "FLOW:alignment,hgap,vgap" */
  public static LayoutManager toLayout(Object _value) {
    String[] parts = _value.toString().split("[:,]");
    if (parts[0].equalsIgnoreCase("flow")) {
      int align = parts[1].equalsIgnoreCase("left") ? FlowLayout.LEFT : parts[1].equalsIgnoreCase("right") ? FlowLayout.RIGHT : FlowLayout.CENTER;
      return new FlowLayout(align, Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
    }
    return (parts.length > 2) ? new BorderLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])) : new BorderLayout();
  }
}
