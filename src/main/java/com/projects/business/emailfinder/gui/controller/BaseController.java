package com.projects.business.emailfinder.gui.controller;

/**
 * Parent of the FXML controllers.
 */
public abstract class BaseController {
}
