/*
 * Abstract serializable base type for API objects, carrying one shared string constant.
 */
package com.meldavo.open;

import java.io.Serializable;

public abstract class ApiObject implements Serializable {


    private static final long serialVersionUID = 1L;

    public static final String BLOB_SUFFIX = "BLOB_";

}
