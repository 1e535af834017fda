/*
 * Stand-in for the simulation runtime's LocaleItem: the default item or one of the Java runtime's
 * locales, named as the locale prints itself ("es", "en_US").
 */
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private final String name;
  private final Locale locale;

  private LocaleItem(String _name, Locale _locale) {
    name = _name;
    locale = _locale;
  }

  /** The item of that name, or null when no locale has it */
  public static LocaleItem getLocaleItem(String _name) {
    if (DEFAULT.equals(_name)) return new LocaleItem(DEFAULT, Locale.ROOT);
    for (Locale locale : Locale.getAvailableLocales()) {
      if (!locale.toString().isEmpty() && locale.toString().equals(_name)) return new LocaleItem(_name, locale);
    }
    return null;
  }

  public boolean isDefaultItem() { return DEFAULT.equals(name); }

  public Locale getLocale() { return locale; }

  @Override
  public boolean equals(Object _object) {
    return (_object instanceof LocaleItem) && name.equals(((LocaleItem) _object).name);
  }

  @Override
  public int hashCode() { return name.hashCode(); }
}
