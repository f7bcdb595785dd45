/*
 * Empty abstract base class; subclasses inherit no fields or methods from it.
 */
package com.meldavo.open.service;

public abstract class BaseManager {
}
