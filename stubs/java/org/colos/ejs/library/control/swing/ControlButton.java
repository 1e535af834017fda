/*
 * Stand-in for the simulation runtime's ControlButton: a button with an image that runs its
 * action when clicked.
 */
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlSwingElement {
  public ControlButton() {
    super(new JButton());
    ((JButton) component).addActionListener(_event -> act("action"));
  }

  @Override
  protected void apply(String _property, Object _value) {
    if ("image".equals(_property)) ((JButton) component).setIcon(icon(_value));
    else super.apply(_property, _value);
  }

  /** The image at that resource path, or none when there is none */
  static ImageIcon icon(Object _path) {
    URL url = ResourceLoader.getResource(_path.toString());
    return (url == null) ? null : new ImageIcon(url);
  }
}
