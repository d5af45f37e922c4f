/*
 * Stand-in for the Newland POS++ SDK's ServiceManagerType (com.newland.pospp.openapi.manager): the
 * terminal services that ServiceManagersHelper connects to and disconnects from.
 */
package com.newland.pospp.openapi.manager;

public enum ServiceManagerType {
    SCANNER,
    PRINTER
}
