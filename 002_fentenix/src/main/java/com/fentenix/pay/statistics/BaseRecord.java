/*
 * Fields shared by statistics records: a numeric report code and the terminal id.
 */
package com.fentenix.pay.statistics;

import java.io.Serializable;

public abstract class BaseRecord implements Serializable {
    public int code;
    public String terminalId;
}
