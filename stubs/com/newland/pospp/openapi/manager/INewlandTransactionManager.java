/*
 * Stand-in for the Newland POS++ SDK's transaction manager (com.newland.pospp.openapi.manager). The
 * app only declares a field of this type and calls nothing on it.
 */
package com.newland.pospp.openapi.manager;

public interface INewlandTransactionManager {
}
