/*
 * Event that asks the models to empty themselves.
 */
package com.projects.business.emailfinder.event.email.extract;

public class ClearEvent {
}
