/*
 * Initial settings the status-bar controller applies when it is constructed.
 */
package app.statusbar;

public final class StatusBarOptions {
    public String  style;
    public Integer color;
    public boolean overlay;
}
