/*
 * Stand-in for the simulation runtime's TranslatorResourceUtil: the translations of a model, kept
 * in properties files of the named bundle, one for each locale.
 */
package org.colos.ejs.library.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String _bundleName) { bundleName = _bundleName; }

  /** The key's text for that locale, or null when its bundle has none */
  public String getString(String _key, LocaleItem _item) {
    try {
      return ResourceBundle.getBundle(bundleName, _item.getLocale(),
        ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES)).getString(_key);
    } catch (MissingResourceException exc) {
      return null;
    }
  }
}
