/*
 * Stand-in for the runtime's connection to a learning-platform (Moodle) server, which cannot be had
 * here: it is made with the applet and its simulation, and does nothing else.
 */
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet _applet, Simulation _simulation) { }
}
