/*
 * Stand-in for the simulation runtime's EjsControl: the base of a generated view. It keeps the
 * view's variables by name, the elements that createControl() adds, and the targets whose methods
 * the elements' properties name; update() pushes the model's values to every element.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

public abstract class EjsControl implements View {
  private static int defaultScreen;
  private final Simulation simulation;
  private final String replaceName;
  private final Frame replaceFrame;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Object> variables = new HashMap<>();
  private final Set<String> listeners = new HashSet<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Method> methods = new HashMap<>();
  private boolean updateSimulation = true;

  /** A variable's value, as getValue gives it */
  public static class Value {
    private final Object object;
    Value(Object _object) { object = _object; }
    public Object getObject() { return object; }
  }

  /**
   * @param _replaceName the element that becomes a panel, placed by the caller, instead of a window
   * @param _replaceFrame the frame that then owns the view's dialogs
   */
  public EjsControl(Simulation _simulation, String _replaceName, Frame _replaceFrame) {
    simulation = _simulation;
    replaceName = _replaceName;
    replaceFrame = _replaceFrame;
  }

  /** The screen that windows are placed on, when it exists */
  public static void setDefaultScreen(int _screen) { defaultScreen = _screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  public String getReplaceName() { return replaceName; }
  public Frame getReplaceFrame() { return replaceFrame; }

  public void addTarget(String _name, Object _target) { targets.put(_name, _target); }

  /** Nothing to prepare: the view adds its elements in createControl() */
  public void initialize() { }

  /** Whether a change made in a widget runs the model's update */
  public void setUpdateSimulation(boolean _update) { updateSimulation = _update; }

  /** Resources are found on the class path here, so no codebase is needed */
  public void setUserCodebase(URL _codebase) { }

  /** The runtime's menu of elements is not part of this stand-in */
  public void addElementsMenuEntries() { }

  /** A change of this variable in a widget is read into the model */
  public void addListener(String _name) { listeners.add(_name); }

  @Override
  public void update() {
    if (!SwingUtilities.isEventDispatchThread()) {
      try {
        SwingUtilities.invokeAndWait(this::update);
      } catch (InterruptedException | InvocationTargetException exc) {
        exc.printStackTrace();
      }
      return;
    }
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  @Override
  public void reset() { } // the view sets its elements' constant properties again itself

  public void setValue(String _name, Object _value) { variables.put(_name, _value); }
  public Value getValue(String _name) { return new Value(variables.get(_name)); }
  public double getDouble(String _name) { return ((Number) variables.get(_name)).doubleValue(); }
  public int getInt(String _name) { return ((Number) variables.get(_name)).intValue(); }
  public boolean getBoolean(String _name) { return (Boolean) variables.get(_name); }

  boolean isVariable(String _name) { return variables.containsKey(_name); }
  Object getVariable(String _name) { return variables.get(_name); }

  /** A widget changed the variable: the model reads it and, if so set, updates */
  void variableChanged(String _name, Object _value) {
    variables.put(_name, _value);
    if (listeners.contains(_name)) read(_name);
    if (updateSimulation) simulation.updateAfterModelAction();
  }

  public ControlElement addElement(ControlElement _element, String _name) {
    _element.attach(this, _name);
    elements.put(_name, _element);
    return _element;
  }

  public ControlElement getElement(String _name) { return elements.get(_name); }
  public ControlElement getConfigurableElement(String _name) { return getElement(_name); }

  @Override
  public Component getComponent(String _name) {
    ControlElement element = elements.get(_name);
    Object object = (element == null) ? null : element.getObject();
    return (object instanceof Component) ? (Component) object : null;
  }

  /**
   * Calls a method without arguments, written "_model._method()" for a target's method or
   * "method()" for the simulation's, and gives what it returns.
   */
  Object invoke(String _call) {
    int dot = _call.lastIndexOf('.');
    Object target = (dot < 0) ? simulation : targets.get(_call.substring(0, dot));
    try {
      Method method = methods.get(_call);
      if (method == null) {
        method = target.getClass().getMethod(_call.substring(dot + 1, _call.indexOf('(')).trim());
        methods.put(_call, method);
      }
      return method.invoke(target);
    } catch (InvocationTargetException exc) {
      exc.getCause().printStackTrace();
    } catch (ReflectiveOperationException exc) {
      exc.printStackTrace();
    }
    return null;
  }
}
