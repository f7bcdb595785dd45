/*
 * Empty serializable base class for model entities, with no members.
 */
package com.meldavo.open.model;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
