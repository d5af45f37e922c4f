/*
 * Stand-in for the Newland POS++ SDK's CapabilityProvider (com.newland.pospp.openapi.model): the
 * object handed beside each manager when a service connects. The app only keeps it to know that a
 * connection was made, so it carries nothing.
 */
package com.newland.pospp.openapi.model;

public class CapabilityProvider {
}
