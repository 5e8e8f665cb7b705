/*
 * Declares a single no-argument reload() callback for implementing types to provide.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

public interface Reloadable {
    public void reload();
}
